package com.geetest.taldavio.collection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Cover(over) current FrameLayout in parent ones
 */
@SuppressLint("ViewConstructor")
public class DPCoverFrameLayout extends FrameLayout {
    private final String className;
    private final Context context;

    /**
     * Inserts this layout between decorView and its first child. The child moves inside this
     * layout, which takes index 0. decorView must already have a child, or findFocus is called on
     * null.
     */
    public DPCoverFrameLayout(Context context, ViewGroup decorView) {
        super(context);
        className = getClass().getSimpleName();
        this.context = context;
        // save focused view
        View preview = decorView.getChildAt(0);
        // Focus is recorded before the child is detached, because detaching can drop it. It is
        // requested again once the child is reattached.
        View focused = preview.findFocus();
        // remove old view
        decorView.removeViewAt(0);
        // fill content
        addView(preview);
        // remove self from old parent
        ViewGroup oldParent = (ViewGroup) this.getParent();
        if (oldParent != null) {
            oldParent.removeView(this);
        }
        // add to new parent
        decorView.addView(this, 0);

        // recover focused view
        if (focused != null) {
            focused.requestFocus();
        }
    }


    /**
     * Only ACTION_UP is collected. Interception is still decided by FrameLayout, so children
     * receive the touch as before.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // forward ACTION_UP to the tracker
        if (event.getAction() == MotionEvent.ACTION_UP) {
            TouchEventCollector.getInstance(context).collect(event);
        }
        return super.onInterceptTouchEvent(event);
    }
}
