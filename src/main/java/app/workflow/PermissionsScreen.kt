/*
 * Describes a navigation screen for requesting permissions. It supplies a fixed title string
 * resource and builds a PermissionsManagementFragment from the wrapped step bundle under a fixed
 * request key. Parcelize generates its Parcel code, so the screen can be written to and restored
 * from a Parcel.
 */
package app.workflow

import androidx.fragment.app.Fragment

import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.ScreenWithResIdTitle

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PermissionsScreen(private val captureStepDataBundle: CaptureStepDataBundle) : ScreenWithResIdTitle {
    override val titleResId: Int
        get() = R.string.ixsafen_app_title_permission

    override fun createFragment(): Fragment =
        PermissionsManagementFragment.createInstance("request_key_permissions_screen", captureStepDataBundle)

    companion object
}
