package com.ixsafen.android.sdk.capture.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A row of one segment per step of the flow; the segments of the steps reached are selected. */
class FlowStepsIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Shows step [stepNumber] (from 1) of [totalSteps]. */
    fun setStep(stepNumber: Int, totalSteps: Int) {
        removeAllViews()
        for (step in 1..totalSteps) {
            addView(View(context).apply { isSelected = step <= stepNumber }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }
}
