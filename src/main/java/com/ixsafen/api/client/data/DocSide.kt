package com.ixsafen.api.client.data

/** The side of a document a photo shows, as the identity API names it ("side" of an upload). */
enum class DocSide(val apiValue: String) {
    FRONT("front"),
    BACK("back")
}
