package app.workflow;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * RxJava Predicate that accepts only InteractiveState instances; null and every other type test
 * false.
 */
public final class InstanceOfInteractiveStatePredicate<T> implements Predicate<Object> {
    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object t) {
        return t instanceof InteractiveState;
    }
}
