package app.workflow;

import io.reactivex.rxjava3.functions.Predicate;

public final class ScreenPayloadPredicate<T> implements Predicate {

    @Override
    public final boolean test(Object value) {
        // This passes only liveness confirmation results (LivenessResult, written
        // LivenessConfirmationFragmentResult). A null value fails the instanceof test.
        return value instanceof LivenessConfirmationFragmentResult;
    }
}
