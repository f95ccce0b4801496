/*
 * Pairs five items with the codes 16 to 20 in both directions: the click handlers report a code,
 * and setSelect() turns a code back into the item to mark. The listener may be null, and then a
 * tap only closes the popup. attach() must run before the first tap, because every handler uses
 * mPopup without a null check.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import androidx.annotation.IdRes;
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
 * Inflates its own layout and sends one of the codes 16 to 20 to a listener, then calls dismiss() on the
 * bound popup.
 */
public class KLineClockSelectView extends LinearLayout {
    private IntListener clockListener;
    private EasyPopup mPopup;

    /**
     * Both references are kept for the widget's lifetime; calling attach() again replaces them.
     */
    public void attach(EasyPopup popup, IntListener listener) {
        this.clockListener = listener;
        this.mPopup = popup;
    }

    public KLineClockSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_kline_clock_select, this, true);
        // Binding must follow inflation, because the @OnClick ids are looked up among the views
        // just added to this layout.
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @OnClick({R.id.tv_clock_1})
    public void onClock1Click() {
        if (clockListener != null) {
            clockListener.onIntReceived(16);
        }
        mPopup.dismiss();
    }

    @OnClick({R.id.tv_clock_2})
    public void onClock2Click() {
        if (clockListener != null) {
            clockListener.onIntReceived(17);
        }
        mPopup.dismiss();
    }

    @OnClick({R.id.tv_clock_4})
    public void onClock4Click() {
        if (clockListener != null) {
            clockListener.onIntReceived(18);
        }
        mPopup.dismiss();
    }

    @OnClick({R.id.tv_clock_6})
    public void onClock6Click() {
        if (clockListener != null) {
            clockListener.onIntReceived(19);
        }
        mPopup.dismiss();
    }

    @OnClick({R.id.tv_clock_12})
    public void onClock12Click() {
        if (clockListener != null) {
            clockListener.onIntReceived(20);
        }
        mPopup.dismiss();
    }

    /**
     * Only sets the matching item to selected and clears no earlier choice. For example,
     * setSelect(18) selects tv_clock_4, and a code outside 16 to 20 changes nothing.
     */
    public void setSelect(int period) {
        @IdRes int viewId;
        switch (period) {
            case 20:
                viewId = R.id.tv_clock_12;
                break;

            case 19:
                viewId = R.id.tv_clock_6;
                break;

            case 18:
                viewId = R.id.tv_clock_4;
                break;

            case 17:
                viewId = R.id.tv_clock_2;
                break;

            case 16:
                viewId = R.id.tv_clock_1;
                break;

            default:
                viewId = -1;
        }

        // -1 marks the default case, so findViewById is never called with it.
        if (-1 != viewId) {
            TextView viewById = (TextView) findViewById(viewId);
            viewById.setSelected(true);
        }
    }
}
