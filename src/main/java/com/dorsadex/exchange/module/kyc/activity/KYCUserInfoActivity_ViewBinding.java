/*
 * Makes the add-account view call onAddAccClick on KYCUserInfoActivity. Unbind removes that
 * listener; it binds no fields and may run only once.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public final class KYCUserInfoActivity_ViewBinding implements Unbinder {
  private KYCUserInfoActivity target;

  /**
   * The only view this binding touches. It is kept so that unbind can remove its listener.
   */
  private View addAccountView;

  @UiThread
  public KYCUserInfoActivity_ViewBinding(final KYCUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_account, "method 'onAddAccClick'");
    addAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddAccClick();
      }
    });
  }

  @Override
  public void unbind() {
    KYCUserInfoActivity target = this.target;
    // Throws on a second call, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addAccountView.setOnClickListener(null);
    addAccountView = null;
  }
}
