/*
 * Stand-in for SmartRefreshLayout 1.x (library not served): a vertical layout whose content can
 * be pulled down from its top; let go past the trigger distance, it shows its ClassicsHeader as
 * refreshing and calls the OnRefreshListener, until finishRefresh() hides the header again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int TRIGGER_DISTANCE_DP = 60;
    private static final long FINISH_DURATION_MS = 500L;

    private final ClassicsHeader header;
    private final int touchSlop;
    private final int triggerDistance;

    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float dragDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (TRIGGER_DISTANCE_DP * context.getResources().getDisplayMetrics().density);
        header = new ClassicsHeader(context);
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (!refreshing) {
            return this;
        }
        refreshing = false;
        header.onFinish(true);
        // After the finish text has shown for 500 ms the header simply turns invisible, where the
        // library animates it back up out of view.
        postDelayed(() -> {
            if (!refreshing) {
                header.setVisibility(GONE);
            }
        }, FINISH_DURATION_MS);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || refreshListener == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || refreshListener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragDistance = ev.getY() - downY;
                if (dragDistance > 0) {
                    // The header only turns visible and changes its text; nothing moves with the
                    // finger, unlike the library, which slides the header and content down by the
                    // pulled distance.
                    header.setVisibility(VISIBLE);
                    header.onStateChanged(dragDistance >= triggerDistance
                            ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dragDistance >= triggerDistance) {
                    startRefresh();
                } else {
                    header.setVisibility(GONE);
                }
                dragDistance = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setVisibility(VISIBLE);
        header.onStateChanged(ClassicsHeader.STATE_REFRESHING);
        refreshListener.onRefresh(this);
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
