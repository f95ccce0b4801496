/*
 * View holder for the single last-price row of OrderListAdapter, created for view type 1; it holds
 * the price text, the quote-value text and the clickable root.
 */
package com.dorsadex.exchange.module.trade.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;

class OrderListAdapter$PriceHolder extends ButterKnifeViewHolder {
    @BindView(R.id.rl_root)
    View rlRoot;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    final OrderListAdapter adapter;

    public OrderListAdapter$PriceHolder(OrderListAdapter orderListAdapter, View view) {
        super(view);
        adapter = orderListAdapter;
    }
}
