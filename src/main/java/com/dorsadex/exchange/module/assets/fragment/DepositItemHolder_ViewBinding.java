/*
 * Fills a DepositItemHolder's six view fields from its row view, and empties them again on unbind.
 */
package com.dorsadex.exchange.module.assets.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class DepositItemHolder_ViewBinding implements Unbinder {
  private DepositItemHolder target;

  @UiThread
  public DepositItemHolder_ViewBinding(DepositItemHolder target, View source) {
    // Each lookup requires a view with the given id and class. A missing or mismatched view fails
    // with the quoted field name in its message.
    this.target = target;

    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rlDepositItem, "field 'mRlRoot'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'mTvAmount'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'mTvStatus'", TextView.class);
    target.mIvICon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvICon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositItemHolder target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to its row views.
    target.mRlRoot = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvAmount = null;
    target.mTvStatus = null;
    target.mIvICon = null;
  }
}
