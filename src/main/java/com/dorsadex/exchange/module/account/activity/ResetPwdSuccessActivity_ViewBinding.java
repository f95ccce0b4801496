/*
 * Binds ResetPwdSuccessActivity to its layout: the constructor fills the title bar and tip text
 * fields and routes debounced clicks on next_btn to onNextClick. unbind, allowed once, clears the
 * fields and that listener.
 */
package com.dorsadex.exchange.module.account.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class ResetPwdSuccessActivity_ViewBinding implements Unbinder {
  private ResetPwdSuccessActivity target;

  /**
   * next_btn has no activity field; this reference exists only so unbind can detach its listener.
   */
  private View viewNext;

  @UiThread
  public ResetPwdSuccessActivity_ViewBinding(final ResetPwdSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onNextClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdSuccessActivity target = this.target;
    // Nulling target before clearing makes a repeated unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.tipsTv = null;

    // Removing the listener frees the activity that the anonymous class captured.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
