/*
 * Connects a country row's text view and flag image view to the fields of a StringViewHolder, and
 * clears both in unbind. Because unbind nulls the stored holder reference first, a second call
 * throws.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class BankAccSelectCountryActivity$StringViewHolder_ViewBinding implements Unbinder {
  private BankAccSelectCountryActivity.StringViewHolder target;

  @UiThread
  public BankAccSelectCountryActivity$StringViewHolder_ViewBinding(
      BankAccSelectCountryActivity.StringViewHolder target, View source) {
    this.target = target;

    // Both lookups fail with an exception naming the quoted field if item_area_code lacks the id
    // or the view has another class.
    target.textArea = Utils.findRequiredViewAsType(source, R.id.textArea, "field 'textArea'", TextView.class);
    target.countryIv = Utils.findRequiredViewAsType(source, R.id.countryIv, "field 'countryIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccSelectCountryActivity.StringViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textArea = null;
    target.countryIv = null;
  }
}
