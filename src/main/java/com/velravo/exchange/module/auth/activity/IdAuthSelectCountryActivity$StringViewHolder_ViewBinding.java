/*
 * ButterKnife-style binding for one country row: the constructor finds the required name TextView
 * and flag ImageView in the row view and stores them on the holder. unbind nulls both fields
 * again. The holder's fields must be set this way before IdAuthSelectCountryActivity's
 * bindViewHolder writes to them.
 */
package com.velravo.exchange.module.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class IdAuthSelectCountryActivity$StringViewHolder_ViewBinding implements Unbinder {
  private IdAuthSelectCountryActivity.StringViewHolder target;

  @UiThread
  public IdAuthSelectCountryActivity$StringViewHolder_ViewBinding(
      IdAuthSelectCountryActivity.StringViewHolder target, View source) {
    this.target = target;

    target.textArea = Utils.findRequiredViewAsType(source, R.id.mh, "field 'textArea'", TextView.class);
    target.countryIv = Utils.findRequiredViewAsType(source, R.id.gs, "field 'countryIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdAuthSelectCountryActivity.StringViewHolder target = this.target;
    // target doubles as the already-unbound marker, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textArea = null;
    target.countryIv = null;
  }
}
