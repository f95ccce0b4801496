/*
 * Draws one filled horizontal bar whose length is the volume-to-maxVolume share of the view's
 * width, colored by trade side. setData stores the values and picks the paint color; onDraw turns
 * them into a rectangle anchored to the left edge, or to the right edge for sells in double style.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorsadex.exchange.R;

public class VolumeView extends View {

    private float volume;
    private float maxVolume;
    private boolean isBuy;
    private boolean doubleStyle = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int upColor = 0;
    private int downColor = 0;

    public VolumeView(Context context) {
        super(context);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(float volume, float maxVolume, boolean isBuy) {
        this.volume = volume;
        this.maxVolume = maxVolume;
        this.isBuy = isBuy;

        // Colors load on first use, with 0 marking them as not yet loaded; both are loaded
        // together.
        if (upColor == 0) {
            upColor = ContextCompat.getColor(getContext(), R.color.order_book_up_area);
            downColor = ContextCompat.getColor(getContext(), R.color.order_book_down_area);
        }

        if (isBuy) {
            paint.setColor(upColor);
        } else {
            paint.setColor(downColor);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDoubleStyle(boolean doubleStyle) {
        this.doubleStyle = doubleStyle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 200, volume 3 and maxVolume 12 give 50 px. With maxVolume 0, a zero
        // volume yields NaN and casts to 0, while a positive one yields infinity and casts to
        // Integer.MAX_VALUE.
        int volPx = (int) (getWidth() * volume / maxVolume);
        rect.top = 0;
        rect.bottom = getHeight();
        rect.left = 0;
        rect.right = volPx;

        if (doubleStyle) {
            if (isBuy) {
                rect.left = 0;
                rect.right = volPx;
            } else {
                // Sell bars grow leftward from the right edge: width 200 and volPx 50 give left
                // 150 and right 200.
                rect.right = getWidth();
                rect.left = rect.right - volPx;
            }
        }

        canvas.drawRect(rect, paint);
    }
}
