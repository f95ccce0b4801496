/*
 * Binds the result screen's four labels and its two debounced click handlers into the activity,
 * and releases them on unbind. The history label is both a field and the trigger for
 * onToHistoryClick, while the next button is bound only for onWithdrawNextClick. unbind() may run
 * only once, and it nulls fields before detaching listeners.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class WithdrawalResultActivity_ViewBinding implements Unbinder {
  private WithdrawalResultActivity target;

  private View viewToHistory;

  private View viewWithdrawNext;

  /**
   * Must run on the UI thread; any missing id or non-TextView view throws, with the quoted field
   * name in the message.
   */
  @UiThread
  public WithdrawalResultActivity_ViewBinding(final WithdrawalResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvGoTo = Utils.findRequiredViewAsType(source, R.id.tv_go_to, "field 'mTvGoTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_history, "field 'mTvToHistory' and method 'onToHistoryClick'");
    target.mTvToHistory = Utils.castView(view, R.id.tv_to_history, "field 'mTvToHistory'", TextView.class);
    viewToHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToHistoryClick();
      }
    });
    target.mTvCheckStatus = Utils.findRequiredViewAsType(source, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
    target.mTvApprove = Utils.findRequiredViewAsType(source, R.id.tv_approve, "field 'mTvApprove'", TextView.class);
    // No activity field receives this button, so viewWithdrawNext is the only reference used to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_next, "method 'onWithdrawNextClick'");
    viewWithdrawNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithdrawNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalResultActivity target = this.target;
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoTo = null;
    target.mTvToHistory = null;
    target.mTvCheckStatus = null;
    target.mTvApprove = null;

    // Detaching each listener clears its captured reference to the activity.
    viewToHistory.setOnClickListener(null);
    viewToHistory = null;
    viewWithdrawNext.setOnClickListener(null);
    viewWithdrawNext = null;
  }
}
