package com.ixsafen.android.sdk.capture.ui.camera.document.liveness

import com.ixsafen.android.sdk.capture.upload.ErrorType

/** What became of [DocumentLivenessService.uploadDocLivenessFiles]. */
internal interface FileUploadListener {
    /** Every file was uploaded and the document created from them: the media ids of each file. */
    fun onFilesUploaded(response: DocumentLivenessResponse)

    fun onFileUploadFailed(errorType: ErrorType)

    /** The session has fewer than two captured files. */
    fun onFilesNotFound()
}
