package com.velravo.exchange.module.trade.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.dorsadex.exchange.R;

/**
 * Row holder for a trade list. Its four public fields are filled by TradeItemHolder_ViewBinding
 * from the row view.
 */
public class TradeItemHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public TradeItemHolder(View itemView) {
        super(itemView);
    }

    @BindView(R.id.t2)
    public TextView tvTime;
    @BindView(R.id.rz)
    public TextView tvPrice;
    @BindView(R.id.nd)
    public TextView tvAmount;
    @BindView(R.id.k_)
    public RelativeLayout rlRoot;
}
