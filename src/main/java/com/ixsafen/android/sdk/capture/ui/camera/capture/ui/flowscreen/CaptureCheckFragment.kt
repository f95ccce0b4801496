/*
 * Shows the capture check screen: the document overlay, a check mark and an optional step
 * indicator. onCreate reads a ScreenConfig.Check from the arguments, onCreateView finds the
 * overlay container and attaches the overlay, and onViewCreated sets up the indicator and
 * accessibility focus. onOverlayMetrics places the check mark below the visible capture rect and
 * only then shows it. The lateinit screenConfig must be set in onCreate before onCreateView reads
 * it.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.ui.camera.OverlayMetrics
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.widget.FlowStepsIndicatorView
import com.ixsafen.android.sdk.capture.utils.setDefaultAccessibilityFocus
import com.ixsafen.android.sdk.capture.utils.toGone
import com.ixsafen.android.sdk.capture.utils.toVisible
import com.ixsafen.android.sdk.capture.utils.vibrateForSuccess

internal class CaptureCheckFragment : BaseCaptureFragment() {

    override fun getLayoutId(): Int = R.layout.ixsafen_fragment_flow_capture_check

    override fun getOverlayContainer(): FrameLayout = overlayContainer

    private lateinit var overlayContainer: FrameLayout
    private lateinit var screenConfig: ScreenConfig.Check

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no Check config is found, screenConfig stays unset and onCreateView fails with
        // UninitializedPropertyAccessException.
        getScreenConfig<ScreenConfig.Check>()?.let { screenConfig = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            // Assigned before attachOverlay because getOverlayContainer returns this field.
            overlayContainer = findViewById(R.id.frameOverlayContainer)!!
            attachOverlay(screenConfig)
        }
    }

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        val visibleCaptureRect = overlayMetrics.visibleCaptureRect
        val checkMarkContainer = view!!.findViewById<View>(R.id.checkMarkContainer)!!
        // The check mark's top margin becomes the capture rect's bottom plus the outer margin, so
        // it sits just below the visible document area.
        setBottomContainerMargin(checkMarkContainer, visibleCaptureRect.bottom)
        view!!.findViewById<View>(R.id.checkMarkContainer)!!.toVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With progress the indicator is shown with the step and total, e.g. step 2 of 4; without
        // it the indicator is gone.
        screenConfig.flowProgress
            ?.also {
                view.findViewById<View>(R.id.flowStepsIndicator)!!.toVisible(false)
                view.findViewById<FlowStepsIndicatorView>(R.id.flowStepsIndicator)!!.setStep(it.stepNumber, it.totalSteps)
            }
            ?: view.findViewById<View>(R.id.flowStepsIndicator)!!.toGone(false)

        // Gives accessibility focus to the check mark background when the screen opens.
        view.findViewById<View>(R.id.checkMarkBg)!!.setDefaultAccessibilityFocus()
    }

    fun vibrate() {
        requireContext().vibrateForSuccess()
    }

    companion object {

        /**
         * The config goes into the fragment arguments through newBundle so onCreate can read it
         * back, also when the fragment is recreated.
         */
        fun newInstance(stepTag: String, config: ScreenConfig.Check): CaptureCheckFragment =
            CaptureCheckFragment().apply {
                arguments = newBundle(
                    stepTag = stepTag,
                    config = config,
                )
            }

    }

}
