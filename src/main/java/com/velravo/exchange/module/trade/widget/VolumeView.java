/*
 * Bar that fills a share of the view width equal to volume / maxVolume, anchored at the left in
 * the up colour or at the right in the down colour.
 */
package com.velravo.exchange.module.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dorsadex.exchange.R;

public class VolumeView extends View{

    private float volume;
    private float maxVolume;
    private boolean fromLeft;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Zero means not yet loaded; setData resolves both colours from resources on its first call.
     */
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

    /**
     * Stores the values and paint only, without invalidating, so the bar changes on the next draw.
     */
    public void setData(float volume, float maxVolume, boolean fromLeft)
    {
        this.volume = volume;
        this.maxVolume = maxVolume;
        this.fromLeft = fromLeft;
        if(upColor == 0) {
            upColor = getResources().getColor(R.color.c4);
            downColor = getResources().getColor(R.color.c5);
        }
        if (fromLeft)
            paint.setColor(upColor);
        else
            paint.setColor(downColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 300 px wide view with volume 25 and maxVolume 100 gives 75 px, so a
        // right-anchored bar spans 225 to 300.
        int width = (int) ((volume * getWidth()) / maxVolume);
        rect.top = 0;
        rect.bottom = getHeight();
        if (fromLeft)
        {
            rect.left = 0;
            rect.right = width;
        }
        else
        {
            rect.right = getWidth();
            rect.left = rect.right - width;
        }
        canvas.drawRect(rect, paint);
    }
}
