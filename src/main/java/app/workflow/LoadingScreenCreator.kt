/*
 * Restores LoadingScreen by reading the one int it wrote, keeping the parcel aligned, then
 * returning the singleton instead of a copy.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

class LoadingScreenCreator : Parcelable.Creator<LoadingScreen> {

    override fun newArray(size: Int): Array<LoadingScreen?> = arrayOfNulls(size)

    override fun createFromParcel(source: Parcel): LoadingScreen {
        source.readInt() // Marker written by LoadingScreen.writeToParcel.
        return LoadingScreen
    }
}
