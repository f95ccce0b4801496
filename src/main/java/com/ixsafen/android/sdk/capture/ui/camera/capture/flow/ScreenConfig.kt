package com.ixsafen.android.sdk.capture.ui.camera.capture.flow

import androidx.annotation.StringRes
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import java.io.Serializable

/**
 * What a screen of the capture flow shows: the capture step's [documentData] and, when the step is
 * one of several (the sides of a document), where it stands in them.
 */
sealed class ScreenConfig : Serializable {
    abstract val documentData: CaptureStepDataBundle
    abstract val flowProgress: FlowProgress?

    /** Step [stepNumber] of [totalSteps] (from 1). */
    data class FlowProgress(val stepNumber: Int, val totalSteps: Int) : Serializable

    /** The check screen of a capture just taken. */
    data class Check(
        override val documentData: CaptureStepDataBundle,
        override val flowProgress: FlowProgress?,
    ) : ScreenConfig()

    /**
     * The capture screen, with its instructions: the main and secondary texts, and the alternatives
     * shown for a folded document.
     */
    data class Capture(
        override val documentData: CaptureStepDataBundle,
        override val flowProgress: FlowProgress?,
        @StringRes val mainStringResId: Int,
        @StringRes val mainAlternativeStringResId: Int?,
        @StringRes val secondaryStringResId: Int?,
        @StringRes val secondaryAlternativeStringResId: Int?,
    ) : ScreenConfig() {
        /** The capture step the instructions are for. */
        val metaData: CaptureStepDataBundle
            get() = documentData
    }
}
