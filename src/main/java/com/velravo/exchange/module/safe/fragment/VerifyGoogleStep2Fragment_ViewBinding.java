/*
 * Sets the fragment's qrTv and qrIv from the inflated view by id with a type check, and nulls both
 * in unbind. After unbind the fragment must not use them.
 */
package com.velravo.exchange.module.safe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class VerifyGoogleStep2Fragment_ViewBinding implements Unbinder {
  private VerifyGoogleStep2Fragment target;

  @UiThread
  public VerifyGoogleStep2Fragment_ViewBinding(VerifyGoogleStep2Fragment target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not a TextView.
    target.qrTv = Utils.findRequiredViewAsType(source, R.id.s_, "field 'qrTv'", TextView.class);
    target.qrIv = Utils.findRequiredViewAsType(source, R.id.h5, "field 'qrIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyGoogleStep2Fragment target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrTv = null;
    target.qrIv = null;
  }
}
