package com.ixsafen.android.sdk.capture.utils

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

/** Shows the view; [animate] fades it in. */
fun View.toVisible(animate: Boolean = true) {
    visibility = View.VISIBLE
    if (animate) {
        alpha = 0f
        animate().alpha(1f)
    }
}

/** Takes the view out of the layout; [animate] fades it out first. */
fun View.toGone(animate: Boolean = true) {
    if (animate) {
        animate().alpha(0f).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }
    } else {
        visibility = View.GONE
    }
}

/** Changes the view's layout params through [change] and sets them back, so the view lays out again. */
fun View.changeLayoutParams(change: (ViewGroup.LayoutParams) -> Unit) {
    val params = layoutParams
    change(params)
    layoutParams = params
}

/** Makes the view the one accessibility services read first on the screen. */
fun View.setDefaultAccessibilityFocus() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    isFocusable = true
    post { sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }
}
