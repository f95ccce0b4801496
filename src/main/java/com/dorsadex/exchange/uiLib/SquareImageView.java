/*
 * The width spec is passed as the height spec as well, so the view's size is decided by its width
 * alone.
 */
package com.dorsadex.exchange.uiLib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView kept square: its height is measured equal to its width.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec the parent offers is ignored. With an exact width of 300 px, the view
        // measures 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
