/*
 * Rebuilds a ParcelWrapper by letting RetryWorkflowViewDescriptor.CREATOR read the parcel, then
 * wrapping the descriptor it returns.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

class ParcelWrapperCreator : Parcelable.Creator<ParcelWrapper> {

    override fun newArray(size: Int): Array<ParcelWrapper?> = arrayOfNulls(size)

    override fun createFromParcel(source: Parcel): ParcelWrapper {
        return ParcelWrapper(RetryWorkflowViewDescriptor.CREATOR.createFromParcel(source))
    }
}
