/*
 * A row of four interval options that is placed inside a popup. attach supplies the popup and the
 * listener. Each click reports a fixed code and then dismisses the popup. setSelect maps the same
 * codes 12 to 15 back to the four options to highlight one.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsadex.exchange.module.callback2.IntListener;
import com.zyyoona7.lib.EasyPopup;
import com.dorsadex.exchange.R;

/**
 * Row of four interval options. Each click reports a fixed type code, then calls dismiss() on the popup
 * given to attach.
 */
public class KLineMinuteSelectView extends LinearLayout {

    /**
     * This may stay null; clicks then only dismiss the popup.
     */
    private IntListener listener;
    /**
     * Clicks use this without a null check, so attach must run before the first click.
     */
    private EasyPopup popup;

    public void attach(EasyPopup popup, IntListener listener) {
        this.listener = listener;
        this.popup = popup;
    }

    public KLineMinuteSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_kline_minute_select, this, true);
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.tv_minute_1)
    public void onMinute1Click() {
        if (listener != null) {
            // The codes 12, 13, 14 and 15 match the cases in setSelect.
            listener.onIntReceived(12);
        }
        // The popup is dismissed whether or not a listener is set.
        popup.dismiss();
    }

    @OnClick(R.id.tv_minute_5)
    public void onMinute5Click() {
        if (listener != null) {
            listener.onIntReceived(13);
        }
        popup.dismiss();
    }

    @OnClick(R.id.tv_minute_15)
    public void onMinute15Click() {
        if (listener != null) {
            listener.onIntReceived(14);
        }
        popup.dismiss();
    }

    @OnClick(R.id.tv_minute_30)
    public void onMinute30Click() {
        if (listener != null) {
            listener.onIntReceived(15);
        }
        popup.dismiss();
    }

    /**
     * A code outside 12 to 15 changes nothing. This method only sets selection and never clears
     * it, so an option selected earlier stays selected.
     */
    public void setSelect(int klineType) {
        int id = -1;
        switch (klineType) {
            case 12:
                id = R.id.tv_minute_1;
                break;
            case 13:
                id = R.id.tv_minute_5;
                break;
            case 14:
                id = R.id.tv_minute_15;
                break;
            case 15:
                id = R.id.tv_minute_30;
                break;
        }
        if (-1 != id) {
            TextView textView = (TextView) findViewById(id);
            textView.setSelected(true);
        }
    }
}
