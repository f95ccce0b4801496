/*
 * RxJava Predicate that accepts only FailedState objects; null and other types fail.
 */
package app.workflow;

import io.reactivex.rxjava3.functions.Predicate;

public final class FailedStateFilter<T> implements Predicate<Object> {
   public final boolean test(Object item) {
      return item instanceof FailedState;
   }
}
