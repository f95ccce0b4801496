package com.ixsafen.android.sdk.capture.ui.camera.document.liveness

/** The media ids of a document liveness session's uploads: front and back photos and the video, each if captured. */
internal class DocumentLivenessResponse {
    var frontSide: String? = null
    var backSide: String? = null
    var video: String? = null
}
