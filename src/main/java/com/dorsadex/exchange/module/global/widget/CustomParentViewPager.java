/*
 * A ViewPager whose canScroll logs whether the queried view is the pager itself and then always
 * returns true, so the pager's drag check treats every drag as scrollable by a child.
 */
package com.dorsadex.exchange.module.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorsadex.core.util.Logger;

public class CustomParentViewPager extends ViewPager {
    public CustomParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        Logger.log("canScroll : " + (v == this));
        return true;
    }
}
