/*
 * A ViewPager that can ignore touch. While noScroll is set, both touch hooks return false without
 * reaching the pager's own handling, so the user cannot swipe between pages.
 */
package com.dorsadex.exchange.uiLib;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可控制滑动开关的ViewPager
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so swiping stays disabled until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuit: while noScroll is set, super is never called, so the pager never begins a
        // drag.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
