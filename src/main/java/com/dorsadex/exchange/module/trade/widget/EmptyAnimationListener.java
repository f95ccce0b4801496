/*
 * Supplies empty bodies for all three Animation.AnimationListener callbacks, so a listener can be
 * passed without writing any of them.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.animation.Animation;

/**
 * Animation listener that does nothing on any event.
 */
class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
