package com.ixsafen.android.sdk.capture.ui

import android.view.View
import com.ixsafen.android.sdk.capture.R

/**
 * The click listener of the next button of [fragment], whose view is [view]: the button is
 * disabled, so one click goes on once, and the host activity goes on to the flow's next step.
 */
class NextButtonClickListener(
    private val view: View,
    private val fragment: PageFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.findViewById<View>(R.id.next)!!.isEnabled = false
        (fragment.requireActivity() as PageFragment.Host).onNextClicked()
    }
}
