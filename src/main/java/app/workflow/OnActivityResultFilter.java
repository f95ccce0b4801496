/*
 * RxJava predicate that passes only OnActivityResult values, so null and all other types fail.
 */
package app.workflow;

import io.reactivex.rxjava3.functions.Predicate;

public final class OnActivityResultFilter<T> implements Predicate {

    @Override
    public final boolean test(Object value) {
        return value instanceof OnActivityResult;
    }
}
