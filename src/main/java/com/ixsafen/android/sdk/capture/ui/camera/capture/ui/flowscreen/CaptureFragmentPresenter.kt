/*
 * Drives a capture screen: it picks the instruction strings and, on each resume, either starts
 * edge-detection auto-capture or schedules when the manual capture button appears. setup must run
 * before any lifecycle callback, because view, mode and bundle are lateinit. onResume starts work,
 * onPause cancels both timers, and manualCounterTriggered survives pauses so that later resumes
 * use the display delay.
 */
package com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.native_detector.NativeDetector
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.AutoCaptureMode
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.utils.rxDispose

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

internal class CaptureFragmentPresenter(
    val nativeDetector: NativeDetector,
    val autocaptureHelper: DocumentAutoCaptureHelper,
    private val schedulersProvider: SchedulersProvider,
) : ImageProcessingCapturePresenter(), LifecycleObserver {

    interface View : ImageProcessingCapturePresenter.ImageProcessingView {
        fun showCaptureActionButton()
    }

    private lateinit var view: View
    private lateinit var autoCaptureMode: AutoCaptureMode
    private lateinit var captureStepDataBundle: CaptureStepDataBundle

    private var actionButtonDisplayDelay: Long = 0L
    private var manualFallbackDisposable: Disposable? = null
    private var actionButtonDisplayDisposable: Disposable? = null
    /**
     * Set only by the fallback timer and never reset, so after it fires once, every later resume
     * takes the showDelayedActionButton path.
     */
    private var manualCounterTriggered: Boolean = false

    private fun showDelayedActionButton(delay: Long) {
        // A zero delay shows the button at once without a timer; for example, 1500 starts a 1.5 s
        // timer instead.
        if (delay == 0L) view.showCaptureActionButton() else {
            startActionButtonDisplayCounter(delay)
        }
    }

    private fun startActionButtonDisplayCounter(delayMs: Long) {
        // Cancels any pending timer first, so repeated resumes never leave two timers that both
        // show the button.
        rxDispose(actionButtonDisplayDisposable)
        // The timer ticks on the timer scheduler, but the view call is moved to the ui scheduler.
        actionButtonDisplayDisposable = Observable.timer(delayMs, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .observeOn(schedulersProvider.ui)
            .subscribe { view.showCaptureActionButton() }
    }

    private fun startManualFallbackCounter(delayMs: Long) {
        rxDispose(manualFallbackDisposable)
        manualFallbackDisposable = Observable.timer(delayMs, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .observeOn(schedulersProvider.ui)
            .subscribe {
                // Recorded before the button is shown, so the next onResume skips restarting this
                // fallback.
                manualCounterTriggered = true
                view.showCaptureActionButton()
            }
    }

    @StringRes
    fun getMainTextResId(screenConfig: ScreenConfig.Capture): Int {
        val mainStringResId = screenConfig.mainStringResId
        val mainAlternativeStringResId = screenConfig.mainAlternativeStringResId

        // The alternative text is used only when folded documents are supported and it is
        // non-null; otherwise the main text is returned.
        return if (isFoldedDocumentSupported(screenConfig.metaData) &&
            mainAlternativeStringResId != null
        ) {
            mainAlternativeStringResId
        } else {
            mainStringResId
        }
    }

    fun getSecondaryTextResId(screenConfig: ScreenConfig.Capture): Int? {
        // Unlike the main text, there is no null fallback here: with folded support the
        // alternative is returned even if it is null.
        return if (isFoldedDocumentSupported(screenConfig.metaData)) {
            screenConfig.secondaryAlternativeStringResId
        } else {
            screenConfig.secondaryStringResId
        }
    }


    fun setup(
        view: View,
        autoCaptureMode: AutoCaptureMode,
        captureStepDataBundle: CaptureStepDataBundle,
        actionButtonDisplayDelay: Long,
    ) {
        // Must be called before onResume, or reading a lateinit field throws
        // UninitializedPropertyAccessException.
        this.view = view
        this.autoCaptureMode = autoCaptureMode
        this.captureStepDataBundle = captureStepDataBundle
        this.actionButtonDisplayDelay = actionButtonDisplayDelay
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Cancels both timers. manualCounterTriggered is left unchanged, so a fallback that
        // already fired still counts.
        rxDispose(manualFallbackDisposable, actionButtonDisplayDisposable)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        when (autoCaptureMode) {
            is AutoCaptureMode.CaptureOnEdgeDetected -> {
                // An explicit cast is needed because Kotlin cannot smart-cast a mutable class
                // property.
                val autoCaptureMode = autoCaptureMode as AutoCaptureMode.CaptureOnEdgeDetected
                // The !! throws if the bundle has no document type. Every detection result reaches
                // the view, and only a valid one stops the helper and captures.
                autocaptureHelper.start(
                    timeoutMs = autoCaptureMode.autoCaptureDelayMs,
                    manualFallbackTimeoutMs = autoCaptureMode.manualFallBackDelay,
                    onStartScanning = { },
                    onManualFallBack = { view.showCaptureActionButton() },
                    documentSelection = captureStepDataBundle.documentType!!,
                    countryCode = captureStepDataBundle.countryCode,
                    docSide = captureStepDataBundle.docSide,
                ) { result ->
                    if (result.isValidDocumentImage) {
                        // Stops the helper before capturing, so no further results arrive for the
                        // captured frame.
                        autocaptureHelper.stop()
                        view.captureCurrentFrame()
                    }
                    view.onImageProcessingResult(result)
                }
            }
            else -> {
                // Worked case: a non-Disabled mode with no fallback yet starts a
                // manualFallBackDelay timer; a Disabled mode, or a resume after the fallback
                // fired, uses actionButtonDisplayDelay.
                if (autoCaptureMode !is AutoCaptureMode.Disabled && !manualCounterTriggered) {
                    startManualFallbackCounter(autoCaptureMode.manualFallBackDelay)
                } else {
                    showDelayedActionButton(actionButtonDisplayDelay)
                }
            }
        }
    }
}
