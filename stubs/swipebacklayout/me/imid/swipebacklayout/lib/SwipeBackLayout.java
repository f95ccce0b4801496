/*
 * Stand-in for SwipeBackLayout (library not served): a frame around the activity's content that
 * follows a drag starting at a tracked edge and finishes the activity when the drag is released
 * past a third of the width (or flung), otherwise slides the content back.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private static final float FINISH_FRACTION = 1f / 3f;
    private static final int EDGE_DP = 20;

    private final int edgeSize;
    private final int touchSlop;
    private final int minFlingVelocity;
    private Activity activity;
    private View content;
    private int edgeFlags = ViewDragHelper.EDGE_LEFT;
    private boolean enabled = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = (int) (EDGE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    /** Moves the decor view's content into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the left edge is tracked here, and with EDGE_LEFT cleared no drag starts at all,
        // while the library also drags from the right and bottom edges its flags name.
        if (!enabled || content == null || (edgeFlags & ViewDragHelper.EDGE_LEFT) == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                tracking = false;
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dx > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Only the content slides; the library also dims what lies behind it with a
                    // scrim and draws a shadow along the dragged edge.
                    content.setTranslationX(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                boolean flung = velocityTracker.getXVelocity() > minFlingVelocity;
                velocityTracker.recycle();
                velocityTracker = null;
                boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP && dragging
                        && (dx > getWidth() * FINISH_FRACTION || flung);
                tracking = false;
                dragging = false;
                if (close) {
                    content.animate().translationX(getWidth()).setDuration(150)
                            .withEndAction(() -> {
                                if (!activity.isFinishing()) {
                                    activity.finish();
                                    activity.overridePendingTransition(0, 0);
                                }
                            }).start();
                } else {
                    content.animate().translationX(0).setDuration(150).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
