package com.ixsafen.android.sdk.workflow.internal.workflow.model

import android.graphics.Bitmap

/** What the camera handed back: the media's content and type; a photo also as its [picture]. */
class CaptureResult(val content: ByteArray, val mimeType: String, val picture: Bitmap?)
