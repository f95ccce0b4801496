/*
 * Fills one address row's fields in AddressMngActivity.AddressHolder from its inflated item view
 * and nulls them in unbind. A missing id, or a view of the wrong type for a typed lookup, throws
 * at construction. No listeners are set here, because bindViewHolder sets the btnDelete and vRoot
 * clicks each time a row is bound. unbind works once and throws on the second call.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.SquareImageView;

public class AddressMngActivity$AddressHolder_ViewBinding implements Unbinder {
  private AddressMngActivity.AddressHolder target;

  @UiThread
  public AddressMngActivity$AddressHolder_ViewBinding(AddressMngActivity.AddressHolder target,
      View source) {
    this.target = target;

    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mLlEnableTime = Utils.findRequiredViewAsType(source, R.id.ll_enable_time, "field 'mLlEnableTime'", LinearLayout.class);
    target.mTvEnableTime = Utils.findRequiredViewAsType(source, R.id.tv_enable_time, "field 'mTvEnableTime'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", SquareImageView.class);
    // Fetched untyped because the row code only sets a click listener on it.
    target.vRoot = Utils.findRequiredView(source, R.id.v_root, "field 'vRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMngActivity.AddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressLabel = null;
    target.tvAddress = null;
    target.mLlEnableTime = null;
    target.mTvEnableTime = null;
    target.btnDelete = null;
    target.vRoot = null;
  }
}
