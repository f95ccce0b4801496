/*
 * RxJava predicate that passes only TrackingEvent values, and null fails it.
 */
package app.workflow;

import io.reactivex.rxjava3.functions.Predicate;

public final class TrackEventPredicate<T> implements Predicate {

    @Override
    public final boolean test(Object value) {
        return value instanceof TrackingEvent;
    }
}
