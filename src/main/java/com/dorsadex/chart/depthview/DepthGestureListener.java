/*
 * Turns a long press into a highlight at the press point on the owning view.
 */
package com.dorsadex.chart.depthview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * GestureDetector 回调：处理长按进入高亮。
 */
class DepthGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DepthView owner;

    DepthGestureListener(DepthView owner) {
        this.owner = owner;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The touching flag is set before highlightAt, so the highlight runs with the touch
        // already marked active.
        owner.touching = true;
        owner.highlightAt(e.getX(), e.getY());
    }
}
