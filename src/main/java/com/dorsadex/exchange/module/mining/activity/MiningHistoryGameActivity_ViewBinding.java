/*
 * Binds, and later clears, the single title-bar field of MiningHistoryGameActivity.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class MiningHistoryGameActivity_ViewBinding implements Unbinder {
  private MiningHistoryGameActivity target;

  @UiThread
  public MiningHistoryGameActivity_ViewBinding(MiningHistoryGameActivity target, View source) {
    // Keeping target lets unbind reach the same activity later.
    this.target = target;

    // Throws during binding if title_bar is missing or is not a CustomTitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiningHistoryGameActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
