package com.ixsafen.android.sdk.capture.document

/** What an uploaded document medium is, as the identity API names it ("type" of an upload). */
enum class DocumentMediaType(val apiValue: String) {
    DOCUMENT_PHOTO("document_photo"),
    DOCUMENT_LIVENESS_VIDEO("document_liveness_video")
}
