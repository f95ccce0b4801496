/*
 * Draws a tick inside a circular arc as a frame-by-frame animation. Each onDraw requests the next
 * frame, draws the tick and an arc whose sweep depends on progress, then advances progress.
 * startAnimation resets progress and the one-shot finished flag, and starts a 700 ms animator that
 * raises the shared alpha field from 0 to 255. Once progress reaches 800, the OnFinishListener
 * given to setGtListener is called at most once per startAnimation.
 */
package com.geetest.sensebot.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.geetest.sensebot.DensityUtils;

public class GT3View extends View {

    private Paint arcPaint, checkPaint;
    private Context context;
    private int progress;
    private Path checkPath;
    private int radius;
    /**
     * Tick opacity from 0 to 255, written by the animator callback and read in onDraw; it starts
     * at 1, so the tick is nearly invisible before startAnimation.
     */
    private int alpha;
    private ValueAnimator alphaAnimator;
    private OnFinishListener listener;
    private boolean finished;

    public GT3View(Context context) {
        super(context);
        initPaints(context);
    }

    public GT3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public GT3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Every constructor calls this to set up the reused tick path and two green stroke paints, 2
     * dp wide for the arc and 3 dp for the tick.
     */
    private void initPaints(Context context) {
        this.context = context;
        checkPath = new Path();

        arcPaint = new Paint(1536);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(0xff80d6ab);
        arcPaint.setStrokeWidth(DensityUtils.dp2px(context, 2.0F));
        arcPaint.setStyle(Paint.Style.STROKE);

        alpha = 1;
        checkPaint = new Paint(1536);
        checkPaint.setAntiAlias(true);
        checkPaint.setColor(0xff80d6ab);
        checkPaint.setStrokeWidth(DensityUtils.dp2px(context, 3.0F));
        checkPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        radius = DensityUtils.dp2px(context, 12.0F);
        checkPath.reset();
        // Requesting another frame on every draw keeps the animation running without a timer, and
        // it keeps doing so after the animation finishes.
        postInvalidate();
        super.onDraw(canvas);
        // From 0, progress climbs by 20 to 120, by 10 to 210, by 20 to 310, then by 10 to 800,
        // where the final branch takes over; the sweep equals progress until it is held at 300
        // degrees from 310 on.
        if (progress <= 100) {
            checkPaint.setAlpha(alpha);
            // Tick points are offsets from the centre in twenty-seconds of the radius, using
            // integer division; with a 36 px radius the first point is 36*13/22 = 21 px left of
            // centre.
            checkPath.moveTo(getWidth() / 2 - radius * 13 / 22, getHeight() / 2 - radius * 2 / 22);
            checkPath.lineTo(getWidth() / 2 - radius * 2 / 22, getHeight() / 2 + radius * 10 / 22);
            checkPath.lineTo(getWidth() / 2 + radius * 22 / 22, getHeight() / 2 - radius * 16 / 22);
            canvas.drawPath(checkPath, checkPaint);

            canvas.translate(getWidth() / 2, getHeight() / 2);
            // A negative sweep grows the arc counterclockwise from the 300-degree start angle.
            canvas.drawArc(new RectF(-radius, -radius, radius, radius), 300, -progress, false, arcPaint);
            progress += 20;
        } else if (progress > 100 && progress <= 200) {
            checkPaint.setAlpha(alpha);
            checkPath.moveTo(getWidth() / 2 - radius * 13 / 22, getHeight() / 2 - radius * 2 / 22);
            checkPath.lineTo(getWidth() / 2 - radius * 2 / 22, getHeight() / 2 + radius * 10 / 22);
            checkPath.lineTo(getWidth() / 2 + radius * 22 / 22, getHeight() / 2 - radius * 16 / 22);
            canvas.drawPath(checkPath, checkPaint);

            canvas.translate(getWidth() / 2, getHeight() / 2);
            canvas.drawArc(new RectF(-radius, -radius, radius, radius), 300, -progress, false, arcPaint);
            progress += 10;
        } else if (progress > 200 && progress <= 300) {
            checkPaint.setAlpha(alpha);
            checkPath.moveTo(getWidth() / 2 - radius * 13 / 22, getHeight() / 2 - radius * 2 / 22);
            checkPath.lineTo(getWidth() / 2 - radius * 2 / 22, getHeight() / 2 + radius * 10 / 22);
            checkPath.lineTo(getWidth() / 2 + radius * 22 / 22, getHeight() / 2 - radius * 16 / 22);
            canvas.drawPath(checkPath, checkPaint);

            canvas.translate(getWidth() / 2, getHeight() / 2);
            canvas.drawArc(new RectF(-radius, -radius, radius, radius), 300, -progress, false, arcPaint);
            progress += 20;
        } else if (progress > 300 && progress < 800) {
            checkPaint.setAlpha(alpha);
            checkPath.moveTo(getWidth() / 2 - radius * 13 / 22, getHeight() / 2 - radius * 2 / 22);
            checkPath.lineTo(getWidth() / 2 - radius * 2 / 22, getHeight() / 2 + radius * 10 / 22);
            checkPath.lineTo(getWidth() / 2 + radius * 22 / 22, getHeight() / 2 - radius * 16 / 22);
            canvas.drawPath(checkPath, checkPaint);

            canvas.translate(getWidth() / 2, getHeight() / 2);
            // Holding phase: the arc stays at its full 300-degree sweep while progress counts on
            // to 800.
            canvas.drawArc(new RectF(-radius, -radius, radius, radius), 300, -300, false, arcPaint);
            progress += 10;
        } else {
            checkPath.moveTo(getWidth() / 2 - radius * 13 / 22, getHeight() / 2 - radius * 2 / 22);
            checkPath.lineTo(getWidth() / 2 - radius * 2 / 22, getHeight() / 2 + radius * 10 / 22);
            checkPath.lineTo(getWidth() / 2 + radius * 22 / 22, getHeight() / 2 - radius * 16 / 22);
            canvas.drawPath(checkPath, checkPaint);

            canvas.translate(getWidth() / 2, getHeight() / 2);
            canvas.drawArc(new RectF(-radius, -radius, radius, radius), 300, -300, false, arcPaint);
            if (!finished && listener != null) {
                finished = true;
                listener.onFinish();
            }
        }
    }

    public void startAnimation() {
        // The update listener does not invalidate the view, so alpha changes appear only through
        // onDraw's own redraw loop.
        alphaAnimator = ValueAnimator.ofInt(0, 255);
        alphaAnimator.setDuration(700);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
            }
        });
        alphaAnimator.start();
        // Resetting progress restarts the arc from zero sweep, and clearing finished lets the
        // listener fire again.
        progress = 0;
        finished = false;
    }

    public void setGtListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
