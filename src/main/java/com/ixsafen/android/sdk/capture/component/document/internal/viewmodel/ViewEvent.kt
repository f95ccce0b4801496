package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel

/** What the document capture view tells its presenter. */
internal sealed class ViewEvent {
    /** The view has been created. */
    object OnCreate : ViewEvent()
}
