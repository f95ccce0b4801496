package app.workflow;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * RxJava Predicate that accepts only Finished instances; null and every other type test false.
 */
public final class InstanceOfFinishedStatePredicate<T> implements Predicate<Object> {
    @Override // io.reactivex.rxjava3.functions.Predicate
    public final boolean test(Object obj) {
        return obj instanceof Finished;
    }
}
