/*
 * Plays a short scale bounce on a TextView: both axes shrink to 90%, grow to 113%, hold there,
 * then return to normal size over 500 ms. The pivot is moved to the horizontal middle of the
 * measured text, so the bounce centers on the text instead of the view's middle, which differ when
 * the view is wider than its text.
 */
package com.dorsadex.exchange.module.market;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

public abstract class TextBounceAnimator {

    public static void animate(final TextView textView) {
        PropertyValuesHolder px = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                Keyframe.ofFloat(0.f, 1.f),
                Keyframe.ofFloat(.25f, 0.9f),
                Keyframe.ofFloat(.5f, 1.13f),
                Keyframe.ofFloat(.75f, 1.13f),
                Keyframe.ofFloat(1.f, 1.f));
        PropertyValuesHolder py = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(0.f, 1.f),
                Keyframe.ofFloat(.25f, 0.9f),
                Keyframe.ofFloat(.5f, 1.13f),
                Keyframe.ofFloat(.75f, 1.13f),
                Keyframe.ofFloat(1.f, 1.f));
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(textView, px, py);
        animator.setDuration(500);
        // Example: text measuring 80 px wide gives a pivot of 40 px from the view's left edge.
        textView.setPivotX(measureTextWidth(textView) / 2.0f);
        animator.start();
    }

    /**
     * Measures with a fresh Paint that copies only the text size, so the TextView's typeface and
     * letter spacing are not applied and the width can differ from what is drawn.
     */
    private static float measureTextWidth(TextView textView) {
        float textSize = textView.getTextSize();
        Paint p = new Paint();
        p.setTextSize(textSize);
        return p.measureText(textView.getText().toString());
    }

}
