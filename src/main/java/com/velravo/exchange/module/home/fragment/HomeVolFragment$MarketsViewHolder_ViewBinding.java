/*
 * Connects the five text views of a volume list row to HomeVolFragment.MarketsViewHolder and
 * releases them on unbind. The constructor assigns every field before the holder is bound to data.
 * unbind nulls its own target first, so a repeated call throws IllegalStateException instead of
 * clearing the holder twice.
 */
package com.velravo.exchange.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class HomeVolFragment$MarketsViewHolder_ViewBinding implements Unbinder {
  private HomeVolFragment.MarketsViewHolder target;

  @UiThread
  public HomeVolFragment$MarketsViewHolder_ViewBinding(HomeVolFragment.MarketsViewHolder target, View source) {
    this.target = target;

    target.marketTv = Utils.findRequiredViewAsType(source, R.id.r0, "field 'marketTv'", TextView.class);
    target.lastPriceTv = Utils.findRequiredViewAsType(source, R.id.qz, "field 'lastPriceTv'", TextView.class);
    target.volTv = Utils.findRequiredViewAsType(source, R.id.r4, "field 'volTv'", TextView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.r1, "field 'marketPriceTv'", TextView.class);
    // volTv1 is a separate view from volTv: the fragment writes the labelled getFunds1 value into
    // volTv1 and the percentage change into volTv.
    target.volTv1 = Utils.findRequiredViewAsType(source, R.id.r5, "field 'volTv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVolFragment.MarketsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketTv = null;
    target.lastPriceTv = null;
    target.volTv = null;
    target.marketPriceTv = null;
    target.volTv1 = null;
  }
}
