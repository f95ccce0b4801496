/*
 * Binds the views of one coin row. The constructor looks up the icon, code, full-name and root
 * views in the row layout and stores them in CoinInfoHolder's fields, and each of these views must
 * exist in the source. unbind sets those fields back to null.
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

public class SelectCoinActivity$CoinInfoHolder_ViewBinding implements Unbinder {
  private SelectCoinActivity.CoinInfoHolder target;

  @UiThread
  public SelectCoinActivity$CoinInfoHolder_ViewBinding(SelectCoinActivity.CoinInfoHolder target,
      View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.m_iv_coinIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_coinName, "field 'mTvName'", TextView.class);
    target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.m_tv_coinFullName, "field 'mTvFullName'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.m_rootView, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCoinActivity.CoinInfoHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvFullName = null;
    target.mRootView = null;
  }
}
