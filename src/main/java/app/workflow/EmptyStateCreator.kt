/*
 * Parcelable creator that always returns a fresh EmptyState.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

class EmptyStateCreator : Parcelable.Creator<EmptyState> {
    override fun createFromParcel(source: Parcel): EmptyState {
        // Still advances the parcel past one int.
        source.readInt() // the value read is not used
        return EmptyState()
    }

    override fun newArray(size: Int): Array<EmptyState?> {
        return arrayOfNulls(size)
    }
}
