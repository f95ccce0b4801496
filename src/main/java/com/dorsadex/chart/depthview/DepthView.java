/*
 * Android view that shows an order-book depth chart through a DepthChart renderer. setData fixes
 * the mid price and hands the book to the renderer, and refresh then passes the bounds set in
 * onSizeChanged and redraws. While the touching flag is set, drags move the highlight and the
 * parent is kept from intercepting; lifting or cancelling clears both the highlight and the flag.
 */
package com.dorsadex.chart.depthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.dorsadex.chart.style.ChartStyle;
import com.dorsadex.chart.util.ChartStyles;

import java.util.List;

public class DepthView extends View {

    DepthRender render;
    private DepthData depth;
    private final RectF bounds = new RectF();
    boolean touching = false;
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new DepthGestureListener(this));
    private final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new DepthScaleListener(this));
    private float midPrice;

    public DepthView(Context context) {
        this(context, null);
    }

    public DepthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRender(context, attrs, defStyleAttr);
    }

    public void setDigits(int amountDigits, int priceDigits){
        if (render != null)
            render.setDigits(amountDigits, priceDigits);
    }

    private void initRender(Context context, AttributeSet attrs, int defStyleAttr) {
        render = new DepthChart(context);
        ChartStyle style = ChartStyles.loadConfig(context, attrs, defStyleAttr);
        render.setMarker(style);
    }

    /**
     * Reuses the stored midPrice and depth, so setData must have run; the mid price is not
     * recomputed here.
     */
    public void refresh() {
        render.setContentRect(bounds);
        render.layout(bounds);
        render.setData(midPrice, depth);

        invalidate();
    }

    public void setData(float midPrice, DepthData depth) {
        this.depth = depth;

        List<OrderItem> lowestSellOrders = depth.getAsks();
        List<OrderItem> highestBuyOrders = depth.getBids();

        // A given mid price is pulled into the book: a first ask below it replaces it, else a
        // first bid above it does; mid 100 with first ask 99.5 gives 99.5. depth must be non-null.
        if (0 != midPrice) {
            if (lowestSellOrders.size() > 0 && (lowestSellOrders.get(0).price < midPrice)) {
                midPrice = lowestSellOrders.get(0).price;
            } else if (highestBuyOrders.size() > 0 && (highestBuyOrders.get(0).price > midPrice)) {
                midPrice = highestBuyOrders.get(0).price;
            }

            this.midPrice = midPrice;
        } else {
            // A mid of 0 is derived instead: first ask 101 and first bid 99 average to 100, a
            // one-sided book uses its first price, and an empty book gives 0.
            if (lowestSellOrders.size() == 0 && highestBuyOrders.size() == 0) {
                this.midPrice = 0;
            } else if (lowestSellOrders.size() == 0) {
                this.midPrice = highestBuyOrders.get(0).price;
            } else if (highestBuyOrders.size() == 0) {
                this.midPrice = lowestSellOrders.get(0).price;
            } else {
                this.midPrice = (lowestSellOrders.get(0).price + highestBuyOrders.get(0).price) / 2;
            }
        }
        // Nothing is redrawn here; refresh or the next draw shows the new data.
        render.setData(this.midPrice, depth);
    }

    void highlightAt(float x, float y) {
        render.setTouchPoint(x, y);
        invalidate();
    }

    private void resetHighlight() {
        render.resetTouch();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While highlighting, scrolling parents are told not to steal the gesture; otherwise they
        // may intercept as usual.
        if (touching) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    public DepthRender getmRender() {
        return render;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until setData has supplied a book.
        if (depth == null) return;
        render.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        bounds.set(0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        // Both detectors see each event before the switch, including DOWN, which needs no handling
        // of its own.
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (touching) highlightAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The flag is cleared after the reset so later moves no longer highlight.
                if (touching) {
                    resetHighlight();
                    touching = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:

                break;
            default:
                break;
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }
}
