package com.velravo.exchange.module.trade.widget;

import android.content.Context;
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
 * Row of four interval options. Each click reports a fixed type code, then calls g() on the popup
 * given to setCallbacks.
 */
public class KLineMinuteSelectView extends LinearLayout {

    private ClockSelectListener listener;
    private com.zyyoona7.lib.b popup;

    /**
     * The popup must be set before any option can be clicked. The listener may be null and is then
     * skipped.
     */
    public void setCallbacks(com.zyyoona7.lib.b popup, ClockSelectListener listener) {
        this.listener = listener;
        this.popup = popup;
    }

    public KLineMinuteSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ex, this, true);
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.rf)
    public void onMinute1Click() {
        if (listener != null) {
            // Codes 12 to 15 must match the cases in setSelect, or the chosen option is never
            // marked.
            listener.onClockSelected(12);
        }
        popup.g();
    }

    @OnClick(R.id.ri)
    public void onMinute5Click() {
        if (listener != null) {
            listener.onClockSelected(13);
        }
        popup.g();
    }

    @OnClick(R.id.rg)
    public void onMinute15Click() {
        if (listener != null) {
            listener.onClockSelected(14);
        }
        popup.g();
    }

    @OnClick(R.id.rh)
    public void onMinute30Click() {
        if (listener != null) {
            listener.onClockSelected(15);
        }
        popup.g();
    }

    /**
     * Only marks one option and never clears an earlier mark. Any type outside 12 to 15 marks
     * nothing.
     */
    public void setSelect(int klineType) {
        int id = -1;
        switch (klineType) {
            case 12:
                id = R.id.rf;
                break;
            case 13:
                id = R.id.ri;
                break;
            case 14:
                id = R.id.rg;
                break;
            case 15:
                id = R.id.rh;
                break;
        }
        if (-1 != id) {
            TextView textView = (TextView) findViewById(id);
            textView.setTextColor(getResources().getColor(R.color.al));
            textView.setBackgroundResource(R.drawable.at);
        }
    }
}
