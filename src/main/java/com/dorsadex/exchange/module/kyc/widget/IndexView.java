/*
 * Draws a vertical strip of labels and turns touches on it into label selections. setIndexList
 * copies the list, clears the selection and asks for a redraw. onDraw and onTouchEvent both use
 * slotHeight, which splits the padded height evenly by the label count, so drawing and hit-testing
 * use the same slots.
 */
package com.dorsadex.exchange.module.kyc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Side index for the country and coin lists: the labels set by setIndexList are drawn top to
 * bottom in equal slots, and touching or dragging over a slot reports its label to the listener.
 */
public class IndexView extends View {

    private final List<String> indexList = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectedListener onSelectedListener;
    /**
     * -1 means no slot is selected. It is reset on a new list and on finger up or cancel, so the
     * next touch reports its label even if it is the same one.
     */
    private int selectedIndex = -1;

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setIndexList(List<String> list) {
        indexList.clear();
        // A null list leaves the strip empty; the labels are copied, so later changes to the
        // caller's list show only after another setIndexList.
        if (list != null) {
            indexList.addAll(list);
        }
        selectedIndex = -1;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    private float slotHeight() {
        // Each slot is an equal share of the height inside the padding: a 540 px view with 10 px
        // top and bottom padding and 26 labels gives 20 px per slot. An empty list gives 0.
        return indexList.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexList.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = slotHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < indexList.size(); i++) {
            float centerY = getPaddingTop() + slot * i + slot / 2f;
            // Font ascent is negative, so subtracting half of ascent plus descent moves the
            // baseline down far enough to centre the glyphs on centerY.
            float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(indexList.get(i), x, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no labels, slotHeight is 0, so no index is computed and the touch gets the default
        // handling.
        if (indexList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Y minus the top padding, divided by the slot height: y 75 with 10 px padding and
                // 20 px slots gives slot 3.
                int index = (int) ((event.getY() - getPaddingTop()) / slotHeight());
                // Clamped, so a touch in the padding or a drag past either end selects the first
                // or last label.
                index = Math.max(0, Math.min(indexList.size() - 1, index));
                // A drag reports each slot once, when the finger enters it.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    if (onSelectedListener != null) {
                        onSelectedListener.onSelected(indexList.get(index));
                    }
                }
                // Returning true on down keeps this view receiving the move and up events of the
                // same gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnSelectedListener {
        void onSelected(String index);
    }
}
