/*
 * Connects MyAssetsCardLayout's six annotated fields to views looked up in the source view, and
 * nulls them again on unbind.
 */
package com.dorsadex.exchange.module.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MyAssetsCardLayout_ViewBinding implements Unbinder {
  private MyAssetsCardLayout target;

  @UiThread
  public MyAssetsCardLayout_ViewBinding(MyAssetsCardLayout target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // requested class. All six ids must therefore exist in the inflated card layout.
    target.mCloseCardPlaceholderIv = Utils.findRequiredViewAsType(source, R.id.close_card_placeholder_iv, "field 'mCloseCardPlaceholderIv'", ImageView.class);
    target.mIvVisible = Utils.findRequiredViewAsType(source, R.id.iv_visible, "field 'mIvVisible'", ImageView.class);
    target.mTvValueBtc = Utils.findRequiredViewAsType(source, R.id.tv_value_btc, "field 'mTvValueBtc'", TextView.class);
    target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
    target.mTodayValuationTv = Utils.findRequiredViewAsType(source, R.id.todayValuationTv, "field 'mTodayValuationTv'", TextView.class);
    target.mYesterdayValuation = Utils.findRequiredViewAsType(source, R.id.yesterdayValuation, "field 'mYesterdayValuation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetsCardLayout target = this.target;
    // A second unbind throws because target was already cleared. Clearing it first also means this
    // binding no longer references the layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the bound views be released along with this binding.
    target.mCloseCardPlaceholderIv = null;
    target.mIvVisible = null;
    target.mTvValueBtc = null;
    target.mTvCurrency = null;
    target.mTodayValuationTv = null;
    target.mYesterdayValuation = null;
  }
}
