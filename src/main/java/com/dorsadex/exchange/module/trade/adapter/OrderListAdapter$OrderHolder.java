/*
 * View holder for one order row of OrderListAdapter, holding price and amount text, a volume bar,
 * an own-order marker and a clickable root. OrderListAdapter creates it for view type 0 and fills
 * it in onBindViewHolder; its _ViewBinding companion assigns the view fields.
 */
package com.dorsadex.exchange.module.trade.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.VolumeView;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;

class OrderListAdapter$OrderHolder extends ButterKnifeViewHolder {
    @BindView(R.id.iv_mine_tag)
    ImageView ivMineTag;
    @BindView(R.id.rl_root)
    View rlRoot;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.v_bg)
    VolumeView vBg;
    final OrderListAdapter adapter;

    public OrderListAdapter$OrderHolder(OrderListAdapter orderListAdapter, View view) {
        super(view);
        adapter = orderListAdapter;
    }
}
