package com.ixsafen.android.sdk.capture.ui

import androidx.fragment.app.Fragment

/**
 * A page of the flow, shown in its host activity; the page's next button goes on through
 * [NextButtonClickListener] to the host, which must be a [Host].
 */
abstract class PageFragment : Fragment() {

    /** The activity that shows pages: it goes on to the flow's next step when a page's next button is clicked. */
    interface Host {
        fun onNextClicked()
    }
}
