/*
 * Each touch reaches onTouchEvent, which first reports raw down, move, up and cancel to the
 * listener and then feeds the same event to the scale detector and the gesture detector. These
 * turn drags into renderer scrolls, pinches into zoom steps and long presses into a highlight. Two
 * flags carry a gesture's state between events: highlighting makes each move re-select the entry
 * under the finger and stops drags from scrolling, and scrolling brackets onScrollStart and
 * onScrollEnd. Both flags are cleared when the finger lifts or the gesture is cancelled. Entries
 * are given with setEntrySet but shown only by refresh, which the first layout in onSizeChanged
 * also calls.
 */
package com.dorsadex.chart.klineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer2.KLineRenderer;

import java.util.List;

/**
 * K-line chart view: draws a {@link KLineRenderer} over a {@link KLineData}, scrolls with a drag,
 * zooms with a pinch, and on a long press highlights the entry under the finger until a tap
 * clears it. Events go to a {@link KLineListener} and highlight changes to a
 * {@link KLineCallback}.
 */
public class InteractiveKLineView extends View {

    /**
     * Receives every scroll, zoom step, layout and touch point this view handles, and does all of
     * the drawing.
     */
    private final KLineRenderer render;
    /**
     * The view's size minus its padding, set in onSizeChanged. Its width stays 0 until the first
     * layout, which refresh checks before laying out.
     */
    private final RectF bounds = new RectF();
    /**
     * A reused buffer for invertPoints, so a highlight allocates nothing on each move: index 0
     * holds x, index 1 holds y.
     */
    private final float[] point = new float[2];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private KLineData data;
    private KLineListener kLineHandler;
    private KLineCallback highlightListener;
    private boolean enableLeftRefresh = true;
    private boolean enableRightRefresh = true;
    /**
     * Set by a long press and kept until up or cancel. While it is true, moves re-highlight and
     * drags do not scroll.
     */
    private boolean highlighting = false;
    /**
     * True from the first scroll step of a drag until up or cancel, so onScrollStart and
     * onScrollEnd each fire once per drag.
     */
    private boolean scrolling = false;

    public InteractiveKLineView(Context context) {
        this(context, null);
    }

    public InteractiveKLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        render = new KLineRenderer(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a highlight the finger's moves are handled by ACTION_MOVE instead, and
                // with no entries there is nothing to scroll.
                if (highlighting || data == null || data.getEntries().isEmpty()) {
                    return false;
                }
                if (!scrolling) {
                    scrolling = true;
                    if (kLineHandler != null) {
                        kLineHandler.onScrollStart();
                    }
                }
                // The bounds test is taken before scrollBy, so it sees the position this drag step
                // starts from.
                boolean within = render.isWithinBounds(distanceX);
                render.scrollBy(distanceX);
                render.accumulateScroll(distanceX);
                // Dragging on past an edge asks for more data when that edge's refresh is on:
                // a drag to the right shows older entries (left edge).
                if (!within && kLineHandler != null
                        && ((distanceX < 0 && enableLeftRefresh) || (distanceX > 0 && enableRightRefresh))) {
                    // This runs on every drag step past the edge, not once per drag.
                    kLineHandler.onReload();
                }
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (data == null || data.getEntries().isEmpty()) {
                    return;
                }
                // The flag is set first so that later moves of the same press keep
                // re-highlighting.
                highlighting = true;
                highlightAt(e.getX(), e.getY());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (data == null || data.getEntries().isEmpty()) {
                    if (kLineHandler != null) {
                        // A tap on an empty chart asks the listener to try loading again.
                        kLineHandler.onRetry();
                    }
                    return true;
                }
                // A tap only clears a highlight that the renderer still shows; it never starts
                // one.
                if (render.isTouchActive()) {
                    clearHighlight();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (data == null || data.getEntries().isEmpty()) {
                    return false;
                }
                // Spreading the fingers zooms in (fewer entries), pinching zooms out.
                float factor = detector.getScaleFactor();
                // Each scale event makes at most one step, outside a 5% dead band: a factor of
                // 1.08 calls moveNext once, while 1.02 returns false and changes nothing.
                if (factor > 1.05f) {
                    render.moveNext(detector.getFocusX(), detector.getFocusY());
                } else if (factor < 0.95f) {
                    render.movePrevious(detector.getFocusX(), detector.getFocusY());
                } else {
                    return false;
                }
                invalidate();
                return true;
            }
        });
    }

    public KLineRenderer getRender() {
        return render;
    }

    public void setKLineHandler(KLineListener kLineHandler) {
        this.kLineHandler = kLineHandler;
    }

    public void setHighLightListener(KLineCallback highlightListener) {
        this.highlightListener = highlightListener;
    }

    public void setEnableLeftRefresh(boolean enable) {
        this.enableLeftRefresh = enable;
    }

    public void setEnableRightRefresh(boolean enable) {
        this.enableRightRefresh = enable;
    }

    /**
     * Takes the entries to draw; {@link #refresh(boolean)} shows them.
     */
    public void setEntrySet(KLineData data) {
        this.data = data;
    }

    /**
     * Hands the entries to the renderer and redraws. resetScroll jumps to the newest entries,
     * otherwise the scroll position is kept.
     */
    public void refresh(boolean resetScroll) {
        // A refresh before setEntrySet has nothing to hand over, so it is ignored.
        if (data == null) {
            return;
        }
        // Layers added or sub charts shown since the last layout are bound here.
        if (bounds.width() > 0) {
            render.setContentRect(bounds);
            render.layout(bounds);
        }
        // The renderer's current index is passed back along with the data and the reset choice.
        render.setData(data, resetScroll, render.getIndex());
        invalidate();
    }

    /**
     * Redraws the current entries where they are.
     */
    public void reload() {
        refresh(false);
    }

    private void highlightAt(float x, float y) {
        List<KLineEntry> entries = data.getEntries();
        point[0] = x;
        // Only x picks the entry, so y is zeroed before the mapping.
        point[1] = 0;
        render.invertPoints(point);
        // The mapped x is truncated and then clamped to the entries, so with 10 entries 12.7
        // becomes index 9 and -3.2 becomes index 0.
        int index = (int) point[0];
        if (index < 0) {
            index = 0;
        } else if (index >= entries.size()) {
            index = entries.size() - 1;
        }
        // The selection is stored in the data and the touch point in the renderer before the
        // listeners hear of it and the view redraws.
        data.setSelectedIndex(index);
        render.setTouchPoint(x, y);
        KLineEntry entry = entries.get(index);
        if (kLineHandler != null) {
            kLineHandler.onEntrySelected(entry, index, x, y);
        }
        if (highlightListener != null) {
            highlightListener.onHighlightChanged(true, entry);
        }
        invalidate();
    }

    private void clearHighlight() {
        render.resetTouch();
        if (kLineHandler != null) {
            kLineHandler.onSelectionCleared();
        }
        if (highlightListener != null) {
            highlightListener.onHighlightChanged(false, null);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds are laid out first, and then refresh rebinds the data at its current scroll
        // position.
        bounds.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        render.setContentRect(bounds);
        render.layout(bounds);
        refresh(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        render.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (kLineHandler != null) {
                    kLineHandler.onTouchDown(event, x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (kLineHandler != null) {
                    kLineHandler.onTouchMove(event, x, y);
                }
                // While a long press holds, every move re-selects the entry under the finger and
                // calls both listeners again.
                if (highlighting) {
                    highlightAt(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (kLineHandler != null) {
                    kLineHandler.onTouchUp(event, x, y);
                    // Both up callbacks run, the one with the event first.
                    kLineHandler.onTouchUp();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (kLineHandler != null) {
                    kLineHandler.onTouchCancel();
                }
                break;
            default:
                break;
        }
        // While highlighting or scrolling the chart keeps the gesture from its parents.
        getParent().requestDisallowInterceptTouchEvent(highlighting || scrolling);
        // Both detectors get every event, after the raw listener callbacks and the intercept
        // request.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The flags are reset only after the detectors have seen the up or cancel, so anything
        // they report for this final event still sees the gesture's state.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            highlighting = false;
            if (scrolling) {
                scrolling = false;
                if (kLineHandler != null) {
                    kLineHandler.onScrollEnd();
                }
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
