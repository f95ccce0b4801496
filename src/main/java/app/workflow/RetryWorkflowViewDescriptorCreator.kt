/*
 * Rebuilds a RetryWorkflowViewDescriptor from a Parcel, reading title, description and button text
 * in that order; any null string throws.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

class RetryWorkflowViewDescriptorCreator : Parcelable.Creator<RetryWorkflowViewDescriptor> {
    override fun createFromParcel(source: Parcel): RetryWorkflowViewDescriptor = RetryWorkflowViewDescriptor(source.readString()!!, source.readString()!!, source.readString()!!)

    override fun newArray(size: Int): Array<RetryWorkflowViewDescriptor?> = arrayOfNulls(size)

}
