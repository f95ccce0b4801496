package com.ixsafen.android.sdk.capture.ui.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ixsafen.android.sdk.capture.ui.CaptureType

/**
 * The frame over the camera image: a clear capture area shaped for the capture type (a card for a
 * document, an oval for a face) and a colour over the rest. Once laid out it tells its [Listener]
 * where the capture area is.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface Listener {
        fun onOverlayMetrics(overlayMetrics: OverlayMetrics)
    }

    private var captureType = CaptureType.DOCUMENT
    private var listener: Listener? = null
    private val captureRect = RectF()
    private val outsidePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setUp(captureType: CaptureType, listener: Listener?) {
        this.captureType = captureType
        this.listener = listener
        requestLayout()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** The colour over the image outside the capture area; [animate] fades it in. */
    fun setColorOutsideOverlay(color: Int, animate: Boolean) {
        outsidePaint.color = color
        if (animate) {
            alpha = 0f
            animate().alpha(1f)
        }
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = (right - left).toFloat()
        val height = (bottom - top).toFloat()
        // A document's area is an ID-1 card (85.6 x 54 mm) across 90% of the width; a face's an
        // upright oval across 70% of it. Both are centred.
        val (areaWidth, areaHeight) = when (captureType) {
            CaptureType.DOCUMENT -> width * 0.9f to width * 0.9f / CARD_RATIO
            CaptureType.FACE, CaptureType.VIDEO -> width * 0.7f to width * 0.7f * FACE_RATIO
        }
        captureRect.set((width - areaWidth) / 2, (height - areaHeight) / 2, (width + areaWidth) / 2, (height + areaHeight) / 2)
        listener?.onOverlayMetrics(OverlayMetrics(RectF(captureRect)))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val outside = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            if (captureType == CaptureType.DOCUMENT) {
                addRect(captureRect, Path.Direction.CW)
            } else {
                addOval(captureRect, Path.Direction.CW)
            }
        }
        canvas.drawPath(outside, outsidePaint)
    }

    private companion object {
        const val CARD_RATIO = 85.6f / 54f
        const val FACE_RATIO = 4f / 3f
    }
}
