/*
 * Assigns and clears the view fields of an OrderListAdapter$OrderHolder. The constructor resolves
 * the four typed views with findRequiredViewAsType and the root with findRequiredView, each
 * throwing if its id is missing. unbind nulls the same five fields and the target, and throws if
 * it has already run.
 */
package com.dorsadex.exchange.module.trade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.VolumeView;

public class OrderListAdapter$OrderHolder_ViewBinding implements Unbinder {
    private OrderListAdapter$OrderHolder target;

    @UiThread
    public OrderListAdapter$OrderHolder_ViewBinding(OrderListAdapter$OrderHolder orderHolder, View view) {
        this.target = orderHolder;
        orderHolder.tv_price = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tv_price'", TextView.class);
        orderHolder.tv_count = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'tv_count'", TextView.class);
        orderHolder.vBg = Utils.findRequiredViewAsType(view, R.id.v_bg, "field 'vBg'", VolumeView.class);
        orderHolder.ivMineTag = Utils.findRequiredViewAsType(view, R.id.iv_mine_tag, "field 'ivMineTag'", ImageView.class);
        // The root is fetched without a type check because the holder declares it as a plain View,
        // used only as a click target.
        orderHolder.rlRoot = Utils.findRequiredView(view, R.id.rl_root, "field 'rlRoot'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListAdapter$OrderHolder orderHolder = this.target;
        // A null target means the bindings were cleared earlier, so a repeated unbind throws
        // IllegalStateException.
        if (orderHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        orderHolder.tv_price = null;
        orderHolder.tv_count = null;
        orderHolder.vBg = null;
        orderHolder.ivMineTag = null;
        orderHolder.rlRoot = null;
    }
}
