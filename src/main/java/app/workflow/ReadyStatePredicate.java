/*
 * RxJava predicate that passes only ReadyState values, and null fails it.
 */
package app.workflow;

import io.reactivex.rxjava3.functions.Predicate;

public final class ReadyStatePredicate<T> implements Predicate {

    @Override
    public final boolean test(Object value) {
        return value instanceof ReadyState;
    }
}
