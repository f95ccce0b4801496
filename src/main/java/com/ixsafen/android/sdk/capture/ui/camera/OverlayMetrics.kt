package com.ixsafen.android.sdk.capture.ui.camera

import android.graphics.RectF

/** Where the overlay leaves the camera image clear: [visibleCaptureRect], in the overlay's pixels. */
data class OverlayMetrics(val visibleCaptureRect: RectF)
