/*
 * Builds and shows one-button alert dialogs, either from a Context with ready strings or from a
 * Fragment with string resource IDs that are looked up only when they are not null.
 */
package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R

// Show a generic dialog to prompt the user.
internal fun Context.showErrorDialog(
    message: String? = getString(R.string.ixsafen_generic_error_network_detail),
    title: String? = getString(R.string.ixsafen_generic_error_network_title)
) {
    // Omitted arguments fall back to the network error strings read from this Context, while an
    // explicit null is passed straight to the builder.
    AlertDialog.Builder(this).run {
        setTitle(title)
        setMessage(message)
        setPositiveButton(R.string.ixsafen_ok) { dialogInterface, _ -> dialogInterface.dismiss() }
        create()
    }.show()
}

internal fun Fragment.showErrorDialog(
    @StringRes titleResId: Int? = null,
    @StringRes messageResId: Int? = null,
    @StringRes positiveButtonResId: Int = R.string.ixsafen_ok,
    cancelable: Boolean = true,
    positiveButtonAction: (DialogInterface) -> Unit = {}
) {
    AlertDialog.Builder(requireContext()).run {
        setTitle(titleResId?.let { getString(it) })
        // When cancelable is false, the back press and outside taps do not close the dialog, so
        // the positive button is the only way out.
        setCancelable(cancelable)
        setMessage(messageResId?.let { getString(it) })
        setPositiveButton(positiveButtonResId) { dialog, _ -> positiveButtonAction.invoke(dialog) }
        create()
    }.show()
}
