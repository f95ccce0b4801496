/*
 * Hand-written Parcelable creator that restores a PermissionsScreen from its serialized step
 * bundle.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle

class PermissionsScreenCreator : Parcelable.Creator<PermissionsScreen> {
    override fun createFromParcel(source: Parcel): PermissionsScreen {
        // The cast fails if the parcel's serializable value is not a CaptureStepDataBundle.
        return PermissionsScreen(source.readSerializable() as CaptureStepDataBundle)
    }

    override fun newArray(size: Int): Array<PermissionsScreen?> {
        return arrayOfNulls(size)
    }
}
