package com.velravo.exchange.module.trade.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravo.exchange.module.trade.listener.ClockSelectListener;
import com.dorsadex.exchange.R;

/**
 * Inflates its own layout and sends one of the codes 16 to 20 to a listener, then calls g() on the
 * bound popup.
 */
public class KLineClockSelectView extends LinearLayout {
    private ClockSelectListener clockListener;
    private com.zyyoona7.lib.b mPopup;

    /**
     * Must be called before any option is clicked. Until then mPopup is null and a click throws
     * NullPointerException.
     */
    public void bindPopupAndListener(com.zyyoona7.lib.b popup, ClockSelectListener listener) {
        this.clockListener = listener;
        this.mPopup = popup;
    }

    public KLineClockSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eu, this, true);
        // The view is both target and source because the layout is inflated into itself.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @OnClick({R.id.oc})
    public void onClock1Click() {
        // The listener may be null, but the popup call below still runs.
        if (clockListener != null) {
            clockListener.onClockSelected(16);
        }
        mPopup.g();
    }

    @OnClick({R.id.oe})
    public void onClock2Click() {
        if (clockListener != null) {
            clockListener.onClockSelected(17);
        }
        mPopup.g();
    }

    @OnClick({R.id.of})
    public void onClock4Click() {
        if (clockListener != null) {
            clockListener.onClockSelected(18);
        }
        mPopup.g();
    }

    @OnClick({R.id.og})
    public void onClock6Click() {
        if (clockListener != null) {
            clockListener.onClockSelected(19);
        }
        mPopup.g();
    }

    @OnClick({R.id.od})
    public void onClock12Click() {
        if (clockListener != null) {
            clockListener.onClockSelected(20);
        }
        mPopup.g();
    }

    /**
     * Maps the same codes 16 to 20 back to their option views. Only the matching view is restyled;
     * the others keep their current styling.
     */
    public void setSelect(int period) {
        @IdRes int viewId;
        switch (period) {
            case 20:
                viewId = R.id.od;
                break;

            case 19:
                viewId = R.id.og;
                break;

            case 18:
                viewId = R.id.of;
                break;

            case 17:
                viewId = R.id.oe;
                break;

            case 16:
                viewId = R.id.oc;
                break;

            default:
                // Any other code matches no view, so nothing is restyled.
                viewId = -1;
        }

        if (-1 != viewId) {
            TextView viewById = (TextView) findViewById(viewId);
            viewById.setTextColor(getResources().getColor(R.color.al));
            viewById.setBackgroundResource(R.drawable.at);
        }
    }
}
