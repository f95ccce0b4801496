package com.ixsafen.android.sdk.capture

/** How a document is made: a card, or a paper document folded to show its pages (some driving licences and identity cards). */
enum class DocumentFormat {
    CARD,
    FOLDED
}
