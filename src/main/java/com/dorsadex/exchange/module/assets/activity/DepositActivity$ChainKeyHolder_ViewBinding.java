/*
 * Binds the chain item text view of a DepositActivity.ChainKeyHolder from a given row view and
 * clears that binding again on unbind.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class DepositActivity$ChainKeyHolder_ViewBinding implements Unbinder {
  private DepositActivity.ChainKeyHolder target;

  @UiThread
  public DepositActivity$ChainKeyHolder_ViewBinding(DepositActivity.ChainKeyHolder target, View source) {
    this.target = target;

    target.tvChainItem = Utils.findRequiredViewAsType(source, R.id.item_chain, "field 'tvChainItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity.ChainKeyHolder target = this.target;
    // A second unbind throws because the first one nulls target, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChainItem = null;
  }
}
