/*
 * Fills the fragment's three InputItemView fields by id and clears them in unbind. The fields are
 * null until this constructor runs, and initView dereferences all three.
 */
package com.velravo.exchange.module.safe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class VerifyGoogleStep3Fragment_ViewBinding implements Unbinder {
  private VerifyGoogleStep3Fragment target;

  @UiThread
  public VerifyGoogleStep3Fragment_ViewBinding(VerifyGoogleStep3Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an InputItemView, so a layout
    // without one fails here rather than later.
    target.pwdItemView = Utils.findRequiredViewAsType(source, R.id.e9, "field 'pwdItemView'", InputItemView.class);
    target.secretItemView = Utils.findRequiredViewAsType(source, R.id.e_, "field 'secretItemView'", InputItemView.class);
    target.codeItemView = Utils.findRequiredViewAsType(source, R.id.e8, "field 'codeItemView'", InputItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. A second unbind
    // throws.
    VerifyGoogleStep3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdItemView = null;
    target.secretItemView = null;
    target.codeItemView = null;
  }
}
