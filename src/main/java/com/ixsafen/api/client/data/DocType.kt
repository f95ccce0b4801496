package com.ixsafen.api.client.data

/** A document type as the identity API names it in a task's document selection. */
enum class DocType {
    PASSPORT,
    VISA,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD
}
