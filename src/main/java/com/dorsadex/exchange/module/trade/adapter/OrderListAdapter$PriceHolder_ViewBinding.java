/*
 * Fills and clears the three view fields of an OrderListAdapter$PriceHolder. The constructor looks
 * up the two TextViews with a type check and the root as a plain View, and unbind nulls all three
 * after checking that it has not already run.
 */
package com.dorsadex.exchange.module.trade.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class OrderListAdapter$PriceHolder_ViewBinding implements Unbinder {
    private OrderListAdapter$PriceHolder target;

    @UiThread
    public OrderListAdapter$PriceHolder_ViewBinding(OrderListAdapter$PriceHolder priceHolder, View view) {
        this.target = priceHolder;
        priceHolder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        priceHolder.tvCurrency = Utils.findRequiredViewAsType(view, R.id.tv_currency, "field 'tvCurrency'", TextView.class);
        priceHolder.rlRoot = Utils.findRequiredView(view, R.id.rl_root, "field 'rlRoot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListAdapter$PriceHolder priceHolder = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (priceHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        priceHolder.tvPrice = null;
        priceHolder.tvCurrency = null;
        priceHolder.rlRoot = null;
    }
}
