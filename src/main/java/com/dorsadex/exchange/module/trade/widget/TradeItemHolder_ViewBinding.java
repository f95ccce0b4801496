/*
 * Looks up the time, price and amount TextViews by id in the source view and stores them on a
 * TradeItemHolder, then clears those fields again on unbind. Each lookup throws if the id is
 * missing or the found view is not a TextView.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.dorsadex.exchange.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TradeItemHolder_ViewBinding implements Unbinder {
    private TradeItemHolder holder;

    @UiThread
    public TradeItemHolder_ViewBinding(TradeItemHolder holder, View source) {
        this.holder = holder;
        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        holder.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TradeItemHolder target = holder;
        // A second unbind finds the holder already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        holder = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.tvAmount = null;
    }
}
