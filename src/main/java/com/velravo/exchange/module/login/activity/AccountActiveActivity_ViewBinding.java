/*
 * Binds the activation screen's views. The constructor looks up the title bar and the next button
 * in the source view and gives the button a debouncing click listener that calls
 * onActiveNextClick. unbind clears the title bar field, the button's listener and the stored
 * target.
 */
package com.velravo.exchange.module.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class AccountActiveActivity_ViewBinding implements Unbinder {
  private AccountActiveActivity target;

  /**
   * Kept so unbind can detach the listener from the same button view that it was attached to.
   */
  private View activeNextView;

  @UiThread
  public AccountActiveActivity_ViewBinding(final AccountActiveActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.c0, "method 'onActiveNextClick'");
    activeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActiveNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActiveActivity target = this.target;
    // The first unbind nulls target, so a second call always throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    activeNextView.setOnClickListener(null);
    activeNextView = null;
  }
}
