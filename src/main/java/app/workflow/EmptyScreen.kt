/*
 * A parcelable singleton Screen that shows an EmptyFragment, building a new fragment on each
 * createFragment call.
 */
package app.workflow

import androidx.fragment.app.Fragment

import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.EmptyFragment

import kotlinx.android.parcel.Parcelize

@Parcelize
object EmptyScreen : Screen {
    override fun createFragment(): Fragment {
        return EmptyFragment()
    }

    override fun toString(): String {
        return "EmptyScreen"
    }
}
