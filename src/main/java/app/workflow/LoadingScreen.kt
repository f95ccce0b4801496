/*
 * A singleton loading screen with an empty title that creates a ProgressDialogFragment and writes
 * one int marker when parcelled, which LoadingScreenCreator reads back.
 */
package app.workflow

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithStringTitle

object LoadingScreen : Parcelable, ScreenWithStringTitle {
    @JvmField
    val CREATOR: Parcelable.Creator<LoadingScreen> = LoadingScreenCreator()

    override val titleString: String
        get() = ""

    override fun createFragment(): Fragment = ProgressDialogFragment()

    override fun describeContents(): Int = 0

    override fun toString(): String = "LoadingScreen"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1) // Marker read back by LoadingScreenCreator.
    }
}
