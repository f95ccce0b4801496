/*
 * Binds and clears the view fields of a DepthListAdapter$DepthListHolder. The constructor looks up
 * each of the ten ids in the given item view with Utils.findRequiredViewAsType and stores the
 * typed view in the matching holder field. unbind later sets all ten fields and its own target to
 * null. The fields must be bound before DepthListAdapter binds a row, because onBindViewHolder
 * dereferences them without null checks, and unbind may run only once.
 */
package com.dorsadex.exchange.module.trade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.VolumeView;

public class DepthListAdapter$DepthListHolder_ViewBinding implements Unbinder {
    private DepthListAdapter$DepthListHolder target;

    @UiThread
    public DepthListAdapter$DepthListHolder_ViewBinding(DepthListAdapter$DepthListHolder homeDepthListHolder, View view) {
        this.target = homeDepthListHolder;
        // findRequiredViewAsType throws when the id is not in the item view or the view has
        // another class; the quoted field name goes into that error message.
        homeDepthListHolder.tv_bid_count = Utils.findRequiredViewAsType(view, R.id.tv_bid_count, "field 'tv_bid_count'", TextView.class);
        homeDepthListHolder.tv_bid_price = Utils.findRequiredViewAsType(view, R.id.tv_bid_price, "field 'tv_bid_price'", TextView.class);
        homeDepthListHolder.tv_ask_price = Utils.findRequiredViewAsType(view, R.id.tv_ask_price, "field 'tv_ask_price'", TextView.class);
        homeDepthListHolder.tv_ask_count = Utils.findRequiredViewAsType(view, R.id.tv_ask_count, "field 'tv_ask_count'", TextView.class);
        homeDepthListHolder.rl_ask = Utils.findRequiredViewAsType(view, R.id.rl_ask, "field 'rl_ask'", RelativeLayout.class);
        homeDepthListHolder.rl_bid = Utils.findRequiredViewAsType(view, R.id.rl_bid, "field 'rl_bid'", RelativeLayout.class);
        homeDepthListHolder.vBgBuy = Utils.findRequiredViewAsType(view, R.id.v_bg_buy, "field 'vBgBuy'", VolumeView.class);
        homeDepthListHolder.vBgSell = Utils.findRequiredViewAsType(view, R.id.v_bg_sell, "field 'vBgSell'", VolumeView.class);
        homeDepthListHolder.ivMineTagBid = Utils.findRequiredViewAsType(view, R.id.iv_mine_tag_bid, "field 'ivMineTagBid'", ImageView.class);
        homeDepthListHolder.ivMineTagAsk = Utils.findRequiredViewAsType(view, R.id.iv_mine_tag_ask, "field 'ivMineTagAsk'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepthListAdapter$DepthListHolder homeDepthListHolder = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of doing
        // nothing.
        if (homeDepthListHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes the check above catch a repeated call; the holder
        // fields are then nulled so the holder no longer holds references to the views.
        this.target = null;
        homeDepthListHolder.tv_bid_count = null;
        homeDepthListHolder.tv_bid_price = null;
        homeDepthListHolder.tv_ask_price = null;
        homeDepthListHolder.tv_ask_count = null;
        homeDepthListHolder.rl_ask = null;
        homeDepthListHolder.rl_bid = null;
        homeDepthListHolder.vBgBuy = null;
        homeDepthListHolder.vBgSell = null;
        homeDepthListHolder.ivMineTagBid = null;
        homeDepthListHolder.ivMineTagAsk = null;
    }
}
