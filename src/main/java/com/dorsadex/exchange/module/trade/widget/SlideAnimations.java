/*
 * Static helpers that start a translation animation on a view along one axis, keep the view drawn
 * at its end position, and report completion through an AnimationCallback. Offsets are fractions
 * of the view's own size, so 1.0 is one full width or height. These animations move only what is
 * drawn; the view's layout position and touch area stay where they were.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlideAnimations {

    public static void holdView(View view, long duration) {
        // Slides the view up from one of its own heights below into its normal place; no
        // completion callback is reported.
        Animation a2Left = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        a2Left.setDuration(duration);
        // Fill after keeps the end transform once the animation stops; without it the view would
        // jump back to its start position.
        a2Left.setFillAfter(true);
        a2Left.setFillEnabled(true);
        view.startAnimation(a2Left);
        a2Left.setAnimationListener(new EmptyAnimationListener());
    }

    public static void slideInFromRight(View view,
                                        long duration,
                                        AnimationCallback callback) {
        // Example: a 300 px wide view starts drawn 300 px to the right of its place and moves left
        // until the offset reaches 0.
        Animation a2Left = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        a2Left.setDuration(duration);
        a2Left.setFillAfter(true);
        a2Left.setFillEnabled(true);
        view.startAnimation(a2Left);
        a2Left.setAnimationListener(new SlideLeftEndListener(callback));
    }

    public static void slideOutToRight(View view,
                                       long duration,
                                       AnimationCallback callback) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new SlideRightEndListener(callback));
    }

    public static void slideOutToBottom(View view,
                                        long duration,
                                        AnimationCallback callback) {

        // A null view returns without animating, so the callback is never invoked in that case.
        if (view == null) {
            return;
        }
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new SlideDownEndListener(callback));
    }

}
