/*
 * Binder that, when constructed, looks up each view KYTSecondActivity needs in the given root and
 * assigns it to the matching field. The lookup fails at once if a view is missing or has the wrong
 * type. unbind nulls the same nine fields and drops the target, so a second unbind throws
 * IllegalStateException. The binder assigns fields and attaches no listeners; KYTSecondActivity
 * wires its own clicks in initData.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.kyc.widget.IdentityItemView;
import com.dorsadex.exchange.module.kyc.widget.KYCItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYTSecondActivity_ViewBinding implements Unbinder {
  private KYTSecondActivity target;

  @UiThread
  public KYTSecondActivity_ViewBinding(KYTSecondActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the source or the view is of another type.
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.customTitleBar, "field 'customTitleBar'", CustomTitleBar.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'mLoginBtn'", AppCompatButton.class);
    target.frontItemView = Utils.findRequiredViewAsType(source, R.id.front_item_view, "field 'frontItemView'", IdentityItemView.class);
    target.identifyNumItemView1 = Utils.findRequiredViewAsType(source, R.id.identifyNumItemView1, "field 'identifyNumItemView1'", KYCItemView.class);
    target.identifyNumItemView2 = Utils.findRequiredViewAsType(source, R.id.identifyNumItemView2, "field 'identifyNumItemView2'", KYCItemView.class);
    target.identifyNumItemView3 = Utils.findRequiredViewAsType(source, R.id.identifyNumItemView3, "field 'identifyNumItemView3'", KYCItemView.class);
    target.identifyNumItemView4 = Utils.findRequiredViewAsType(source, R.id.identifyNumItemView4, "field 'identifyNumItemView4'", KYCItemView.class);
    target.identifyNumItemView5 = Utils.findRequiredViewAsType(source, R.id.identifyNumItemView5, "field 'identifyNumItemView5'", KYCItemView.class);
    target.identifyNumItemView6 = Utils.findRequiredViewAsType(source, R.id.identifyNumItemView6, "field 'identifyNumItemView6'", KYCItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KYTSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are nulled, so any later unbind fails at the null
    // check above instead of touching a released activity.
    this.target = null;

    target.customTitleBar = null;
    target.mLoginBtn = null;
    target.frontItemView = null;
    target.identifyNumItemView1 = null;
    target.identifyNumItemView2 = null;
    target.identifyNumItemView3 = null;
    target.identifyNumItemView4 = null;
    target.identifyNumItemView5 = null;
    target.identifyNumItemView6 = null;
  }
}
