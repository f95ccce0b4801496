/*
 * Draws a vertical gradient that fills the whole view. Every constructor sets the fill style and
 * the two colors. onSizeChanged rebuilds the gradient to match the new bounds, and onDraw fills
 * those bounds with it.
 */
package com.velravo.exchange.module.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 实现一个List滑动到底部的View
 */
public class ListBottomView extends View {

    /**
     * One paint is shared by all draws. It only gets its shader once the size is known.
     */
    private final Paint paint = new Paint();
    private LinearGradient gradient;

    public ListBottomView(Context context) {
        super(context);
        initPaint();
    }

    public ListBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ListBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public ListBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        // The literal 0xffffff has an alpha of 0, so the top is fully transparent white. The end
        // color's alpha is 0xF0, which is 240 of 255.
        startColor = 0xffffff;
        endColor = 0xF0ffffff;
    }

    private final int darkColor = 0xF0000000;
    private final int clearColor = 0x00000000;
    private final int lightColor = 0x00ffffff;

    private int startColor;
    private int endColor;

    /**
     * getDrawingRect refills this object on each size change, so no new Rect is allocated.
     */
    private Rect bounds = new Rect();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawing rect includes the scroll offset, so the gradient follows the visible area.
        getDrawingRect(bounds);

        int x0 = bounds.left;
        int y0 = bounds.top;
        int x1 = bounds.left;
        int y1 = bounds.bottom;

        // vertical gradient from top to bottom
        gradient = new LinearGradient(x0, y0, x1, y1, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
    }
}
