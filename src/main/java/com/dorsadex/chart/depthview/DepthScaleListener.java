/*
 * Passes the finished pinch to the renderer as a step back or forward, keyed by the gesture's last
 * scale factor.
 */
package com.dorsadex.chart.depthview;

import android.view.ScaleGestureDetector;

/**
 * 缩放手势回调：按缩放方向通知渲染器。
 */
class DepthScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final DepthView owner;

    DepthScaleListener(DepthView owner) {
        this.owner = owner;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        float scale = detector.getScaleFactor();
        // A factor below 1 (pinch in) calls movePrevious, above 1 calls moveNext, and exactly 1
        // calls neither. Both receive the gesture's focus point.
        if (scale < 1.0f) {
            owner.render.movePrevious(detector.getFocusX(), detector.getFocusY());
        } else if (scale > 1.0f) {
            owner.render.moveNext(detector.getFocusX(), detector.getFocusY());
        }
    }
}
