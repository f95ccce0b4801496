package com.ixsafen.android.sdk.capture.upload

/** Why an upload failed: the SDK token refused, the server's certificate not the pinned one, an HTTP error, anything else. */
sealed class ErrorType {
    object TokenExpired : ErrorType()

    data class InvalidCertificate(val message: String) : ErrorType()

    object Network : ErrorType()

    object Generic : ErrorType()
}
