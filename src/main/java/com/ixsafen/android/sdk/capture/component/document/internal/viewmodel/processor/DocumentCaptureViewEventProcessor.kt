package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor

import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.DocumentCaptureResult
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.ViewEvent
import io.reactivex.rxjava3.core.ObservableTransformer

/** Turns the document capture view's events into the results its presenter reduces. */
internal class DocumentCaptureViewEventProcessor {

    /**
     * Maps each view event to exactly one result, with no side effects and no scheduler change.
     * The when covers the sealed ViewEvent exhaustively, so a new event type must get its branch
     * here.
     */
    fun createTransformer(): ObservableTransformer<ViewEvent, DocumentCaptureResult> =
        ObservableTransformer { events ->
            events.map { event ->
                when (event) {
                    ViewEvent.OnCreate -> DocumentCaptureResult.Created
                }
            }
        }
}
