package com.dorsadex.exchange.module.trade.widget;

import android.view.View;
import android.widget.TextView;

import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;

import butterknife.ButterKnife;

/**
 * Row holder for a trade list. Its public fields are filled by TradeItemHolder_ViewBinding from
 * the row view.
 */
public class TradeItemHolder extends RecyclerAdapter.BaseViewHolder2 {
    public TradeItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView tvTime;
    public TextView tvPrice;
    public TextView tvAmount;
}
