/*
 * Binds the title bar, address list, add button and empty view of the address management screen
 * into AddressMngActivity and nulls them in unbind. Any missing id throws at construction. After
 * unbind mRecyclerView is null, which loadAddresses checks before sending a request. A second
 * unbind throws IllegalStateException.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class AddressMngActivity_ViewBinding implements Unbinder {
  private AddressMngActivity target;

  @UiThread
  public AddressMngActivity_ViewBinding(AddressMngActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvAddAddress = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mTvAddAddress'", TextView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.v_empty, "field 'vEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMngActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mTvAddAddress = null;
    target.vEmpty = null;
  }
}
