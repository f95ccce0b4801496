/*
 * Connects the four view fields of an address row holder to the views inside its inflated row, and
 * clears them again. The constructor looks up each view by id and fails at once if one is missing
 * or has the wrong type; unbind nulls the fields and may run only once per binding.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class AddressMngActivity$AddressHolder_ViewBinding implements Unbinder {
  private AddressMngActivity.AddressHolder target;

  @UiThread
  public AddressMngActivity$AddressHolder_ViewBinding(AddressMngActivity.AddressHolder target,
      View source) {
    this.target = target;

    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.sd, "field 'tvRemark'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.nb, "field 'tvAddress'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.c9, "field 'btnDelete'", ImageButton.class);
    target.vRoot = Utils.findRequiredView(source, R.id.k9, "field 'vRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMngActivity.AddressHolder target = this.target;
    // A second unbind finds target already null and throws, so each row binding is released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvAddress = null;
    target.btnDelete = null;
    target.vRoot = null;
  }
}
