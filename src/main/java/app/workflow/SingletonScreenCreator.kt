/*
 * Restores EmptyScreen by reading its one int marker, keeping the parcel aligned, then returning
 * the EmptyScreen object instead of building one.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

class SingletonScreenCreator : Parcelable.Creator<EmptyScreen> {

    override fun newArray(size: Int): Array<EmptyScreen?> = arrayOfNulls(size)

    override fun createFromParcel(source: Parcel): EmptyScreen {
        source.readInt() // Marker written when the screen was parcelled.
        return EmptyScreen
    }
}
