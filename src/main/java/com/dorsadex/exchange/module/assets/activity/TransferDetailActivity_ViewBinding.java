/*
 * Binds the views of TransferDetailActivity. The constructor looks up the title bar, coin icon,
 * code, full name, amount, time and both account labels in the source view and stores them in the
 * activity's fields. Each lookup requires the view to exist. unbind sets all of these fields back
 * to null, so the activity holds no views after it runs.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class TransferDetailActivity_ViewBinding implements Unbinder {
  private TransferDetailActivity target;

  @UiThread
  public TransferDetailActivity_ViewBinding(TransferDetailActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type and fails if the view is missing or of another
    // class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.m_tb, "field 'mTitleBar'", CustomTitleBar.class);
    target.mIvCoinIcon = Utils.findRequiredViewAsType(source, R.id.m_iv_coinIcon, "field 'mIvCoinIcon'", ImageView.class);
    target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.m_tv_coinName, "field 'mTvCoinName'", TextView.class);
    target.mTvCoinFullName = Utils.findRequiredViewAsType(source, R.id.m_tv_coinFullName, "field 'mTvCoinFullName'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.m_tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFromAccount = Utils.findRequiredViewAsType(source, R.id.m_tv_from_account, "field 'mTvFromAccount'", TextView.class);
    target.mTvToAccount = Utils.findRequiredViewAsType(source, R.id.m_tv_to_account, "field 'mTvToAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvCoinIcon = null;
    target.mTvCoinName = null;
    target.mTvCoinFullName = null;
    target.mTvAmount = null;
    target.mTvTime = null;
    target.mTvFromAccount = null;
    target.mTvToAccount = null;
  }
}
