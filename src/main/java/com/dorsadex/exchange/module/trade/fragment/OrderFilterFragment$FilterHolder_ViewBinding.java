/*
 * Finds the tv_filter_item TextView in a FilterHolder's view and stores it in tvFilterItem; unbind
 * clears that field and the holder reference.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class OrderFilterFragment$FilterHolder_ViewBinding implements Unbinder {
    private  OrderFilterFragment.FilterHolder holder;

    @UiThread
    public OrderFilterFragment$FilterHolder_ViewBinding( OrderFilterFragment.FilterHolder holder, View source) {
        this.holder = holder;

        holder.tvFilterItem = Utils.findRequiredViewAsType(source, R.id.tv_filter_item, "field 'tvFilterItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
         OrderFilterFragment.FilterHolder holder = this.holder;
        // A second unbind finds holder already null and throws, so each binding can be released
        // once.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvFilterItem = null;
    }
}
