/*
 * Adapts Animation.AnimationListener to AnimationCallback: only the end event is used, and it
 * calls onFinished once the animation finishes.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.animation.Animation;

final class SlideLeftEndListener implements Animation.AnimationListener {
    final AnimationCallback callback;

    SlideLeftEndListener(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null callback is allowed and is simply skipped.
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
