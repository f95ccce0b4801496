/*
 * Rebuilds an EmptyState from a parcel by reading its one int marker, then returning a new
 * EmptyState made with no arguments.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

class EmptyScreenCreator : Parcelable.Creator<EmptyState> {

    override fun newArray(size: Int): Array<EmptyState?> = arrayOfNulls(size)

    override fun createFromParcel(source: Parcel): EmptyState {
        source.readInt() // Marker written when the state was parcelled.
        return EmptyState()
    }
}
