/*
 * Wires the result screen's two buttons to onWithdrawNextClick and onToHistoryClick through
 * debouncing listeners, keeping the views so unbind can detach them. No activity fields are
 * assigned, so unbind only clears the target and the listeners; a second call throws
 * IllegalStateException.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class WithdrawalResultActivity_ViewBinding implements Unbinder {
  private WithdrawalResultActivity target;

  private View viewWithdrawNext;

  private View viewToHistory;

  @UiThread
  public WithdrawalResultActivity_ViewBinding(final WithdrawalResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv, "method 'onWithdrawNextClick'");
    viewWithdrawNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.t8, "method 'onToHistoryClick'");
    viewToHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToHistoryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalResultActivity target = this.target;
    // A null target means bindings were already cleared, so it doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching drops each listener's captured reference to the activity.
    viewWithdrawNext.setOnClickListener(null);
    viewWithdrawNext = null;
    viewToHistory.setOnClickListener(null);
    viewToHistory = null;
  }
}
