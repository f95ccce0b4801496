/*
 * Holds the views of one history row inflated from viewholder_deposit_item. The deposit, withdraw
 * and transfer lists all use it. mRlRoot is the row root, which each fragment makes clickable to
 * open the detail screen.
 */
package com.dorsadex.exchange.module.assets.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;

public class DepositItemHolder extends ButterKnifeViewHolder {
    @BindView(R.id.rlDepositItem)
    RelativeLayout mRlRoot;
    @BindView(R.id.tvName)
    public TextView mTvName;
    @BindView(R.id.tvTime)
    public TextView mTvTime;
    @BindView(R.id.tvCount)
    public TextView mTvAmount;
    @BindView(R.id.tvStatus)
    public TextView mTvStatus;
    @BindView(R.id.ivIcon)
    public ImageView mIvICon;

    public DepositItemHolder(View itemView) {
        super(itemView);
    }
}
