package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel

/** What a view event came to; [reduce] gives the state that follows from it. */
internal sealed class DocumentCaptureResult {
    abstract fun reduce(state: DocumentCaptureState): DocumentCaptureState

    /** The view was created. */
    object Created : DocumentCaptureResult() {
        override fun reduce(state: DocumentCaptureState) = state.copy(isCreated = true)
    }
}
