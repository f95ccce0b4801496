package com.ixsafen.android.sdk.capture.internal.util

import android.graphics.Rect

/** A rectangle in image pixels, by its edges. */
data class IxsafenRectF(val left: Float, val top: Float, val right: Float, val bottom: Float) {

    /** The whole of an image of [width] x [height]. */
    constructor(width: Int, height: Int) : this(0f, 0f, width.toFloat(), height.toFloat())

    companion object {
        fun toIxsafenRectF(rect: Rect) =
            IxsafenRectF(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
    }
}
