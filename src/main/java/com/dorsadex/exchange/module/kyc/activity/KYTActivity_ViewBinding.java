/*
 * Binds KYTActivity's title bar, submit button and identity item view into its fields. Clicks are
 * wired by the activity itself, so this binding adds no listeners.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.kyc.widget.IdentityItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYTActivity_ViewBinding implements Unbinder {
  private KYTActivity target;

  /**
   * Each lookup fails with a message naming the field if the id is missing or the view has the
   * wrong type.
   */
  @UiThread
  public KYTActivity_ViewBinding(KYTActivity target, View source) {
    this.target = target;

    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mLoginBtn'", Button.class);
    target.frontItemView = Utils.findRequiredViewAsType(source, R.id.identity_item_view, "field 'frontItemView'", IdentityItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KYTActivity target = this.target;
    // unbind may run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.mLoginBtn = null;
    target.frontItemView = null;
  }
}
