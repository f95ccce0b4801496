package com.ixsafen.android.sdk.capture

/** The kinds of identity document a document task may accept. */
enum class DocumentType {
    PASSPORT,
    VISA,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD
}
