package app.workflow;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Passes only DocumentSelectionFragmentResult items; everything else, including null, is dropped.
 */
public final class DocumentSelectionResultFilter<T> implements Predicate<Object> {
   public final boolean test(Object item) {
      return item instanceof DocumentSelectionFragmentResult;
   }
}
