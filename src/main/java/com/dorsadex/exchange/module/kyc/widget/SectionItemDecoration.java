package com.dorsadex.exchange.module.kyc.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.exchange.module.bean.AreaCode;

/**
 * Section headers for the country lists. Each row's view carries its AreaCode as the tag (set in
 * the screens' bindViewHolder); a row marked top (the first of its index letter) gets a header of
 * the given height above it, filled with the background color and showing the letter.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public SectionItemDecoration(int headerHeight, int backgroundColor, int textSize, int textColor) {
        this.headerHeight = headerHeight;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    private static AreaCode sectionStart(View child) {
        Object tag = child.getTag();
        if (tag instanceof AreaCode && ((AreaCode) tag).isTop()) {
            return (AreaCode) tag;
        }
        return null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, sectionStart(view) != null ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            AreaCode areaCode = sectionStart(child);
            if (areaCode == null) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - headerHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
            String letter = areaCode.getIndex() == null ? "" : areaCode.getIndex();
            textPaint.getTextBounds(letter, 0, letter.length(), textBounds);
            // The letter is left-aligned with the list padding and centred vertically in the header.
            float baseline = top + (headerHeight + textBounds.height()) / 2f;
            c.drawText(letter, left + child.getPaddingLeft(), baseline, textPaint);
        }
    }
}
