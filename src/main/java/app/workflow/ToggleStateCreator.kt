/*
 * Parcelable creator that rebuilds ToggleState from one int, reading nonzero as true, and makes
 * null-filled arrays.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

class ToggleStateCreator : Parcelable.Creator<ToggleState> {
    override fun createFromParcel(parcel: Parcel): ToggleState {
        return ToggleState(parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<ToggleState?> {
        return kotlin.arrayOfNulls(size)
    }
}
