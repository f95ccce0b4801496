package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel

/** What the document capture view shows: [isCreated] once the view has been created. */
internal data class DocumentCaptureState(val isCreated: Boolean = false)
