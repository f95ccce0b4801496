/*
 * View holder for one row of the two-sided depth list, with bid views on one side and ask views on
 * the other, plus the owning DepthListAdapter. DepthListAdapter creates it in onCreateViewHolder
 * and fills its views in onBindViewHolder. The companion
 * DepthListAdapter$DepthListHolder_ViewBinding assigns every annotated field from the inflated
 * item view.
 */
package com.dorsadex.exchange.module.trade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.VolumeView;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;

class DepthListAdapter$DepthListHolder extends ButterKnifeViewHolder {
    @BindView(R.id.iv_mine_tag_ask)
    ImageView ivMineTagAsk;
    @BindView(R.id.iv_mine_tag_bid)
    ImageView ivMineTagBid;
    @BindView(R.id.rl_ask)
    RelativeLayout rl_ask;
    @BindView(R.id.rl_bid)
    RelativeLayout rl_bid;
    @BindView(R.id.tv_ask_count)
    TextView tv_ask_count;
    @BindView(R.id.tv_ask_price)
    TextView tv_ask_price;
    @BindView(R.id.tv_bid_count)
    TextView tv_bid_count;
    @BindView(R.id.tv_bid_price)
    TextView tv_bid_price;
    /**
     * Volume bars for the two sides, both scaled by the adapter against one shared maxVolume, so
     * bid and ask bar lengths are comparable.
     */
    @BindView(R.id.v_bg_buy)
    VolumeView vBgBuy;
    @BindView(R.id.v_bg_sell)
    VolumeView vBgSell;
    final DepthListAdapter adapter;

    DepthListAdapter$DepthListHolder(DepthListAdapter depthListAdapter, View view) {
        super(view);
        adapter = depthListAdapter;
    }
}
