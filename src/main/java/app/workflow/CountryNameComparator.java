/*
 * Orders CountryCode items by display name using Kotlin's compareValues, which places a null name
 * first.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.utils.CountryCode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CountryNameComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      // Every element must be a CountryCode, and anything else fails the cast with
      // ClassCastException.
      return ComparisonsKt.compareValues(((CountryCode)first).getDisplayName$ixsafen_capture_sdk_core_release(), ((CountryCode)second).getDisplayName$ixsafen_capture_sdk_core_release());
   }
}
