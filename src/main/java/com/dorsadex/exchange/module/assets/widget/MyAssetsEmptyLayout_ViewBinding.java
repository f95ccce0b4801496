/*
 * Connects MyAssetsEmptyLayout's three annotated fields to views found under the given root, and
 * clears them again on unbind. findRequiredView throws when an id is missing instead of leaving a
 * field null. unbind works once; a second call throws because target was already cleared.
 */
package com.dorsadex.exchange.module.assets.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MyAssetsEmptyLayout_ViewBinding implements Unbinder {
  private MyAssetsEmptyLayout target;

  @UiThread
  public MyAssetsEmptyLayout_ViewBinding(MyAssetsEmptyLayout target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.t_kyc_tip, "field 'tvTip'", TextView.class);
    target.vAllOps = Utils.findRequiredView(source, R.id.v_all_ops, "field 'vAllOps'");
    target.vDeposit = Utils.findRequiredView(source, R.id.v_deposit, "field 'vDeposit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetsEmptyLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.vAllOps = null;
    target.vDeposit = null;
  }
}
