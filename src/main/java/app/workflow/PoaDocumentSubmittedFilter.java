/*
 * RxJava Predicate that accepts only the nested
 * PoaHostFragment.PoaResult.OnDocumentSubmittedResult type; any other object, including null,
 * fails.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment;

import io.reactivex.rxjava3.functions.Predicate;

public final class PoaDocumentSubmittedFilter<T> implements Predicate<Object> {
   public final boolean test(Object item) {
      return item instanceof PoaHostFragment.PoaResult.OnDocumentSubmittedResult;
   }
}
