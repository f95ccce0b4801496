/*
 * Holds one history row's views, bound by resource id through ButterKnife annotations. Both the
 * deposit list and the withdrawal list use it with the same row layout.
 */
package com.velravo.exchange.module.assets.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.uiLib.adapter.BaseRecyclerAdapter;
import com.dorsadex.exchange.R;

public class DepositItemHolder extends BaseRecyclerAdapter.BaseViewHolder {

  @BindView(R.id.ge)
  public ImageView mIvICon;
  /**
   * Package-private, unlike the text fields. The fragments attach the row click listener to this
   * view.
   */
  @BindView(R.id.k9)
  RelativeLayout mRlRoot;
  @BindView(R.id.nd)
  public TextView mTvAmount;
  @BindView(R.id.sr)
  public TextView mTvStatus;
  @BindView(R.id.t2)
  public TextView mTvTime;
  @BindView(R.id.rj)
  public TextView mTvName;

  public DepositItemHolder(View itemView) {
    super(itemView);
  }
}
