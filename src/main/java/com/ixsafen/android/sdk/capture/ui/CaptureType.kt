package com.ixsafen.android.sdk.capture.ui

/** What a capture step takes: a photo of a document, a photo of the face, or a video of the face. */
enum class CaptureType {
    DOCUMENT,
    FACE,
    VIDEO,
}
