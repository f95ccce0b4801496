/*
 * Binds the volume fragment's RecyclerView and its volTv text view by id, and nulls both fields on
 * unbind. Each lookup fails with an exception if the id is missing or the view has the wrong type.
 * A second unbind throws IllegalStateException because the target is already null.
 */
package com.velravo.exchange.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class HomeVolFragment_ViewBinding implements Unbinder {
  private HomeVolFragment target;

  @UiThread
  public HomeVolFragment_ViewBinding(HomeVolFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fb, "field 'recyclerView'", RecyclerView.class);
    target.volTv = Utils.findRequiredViewAsType(source, R.id.pa, "field 'volTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.volTv = null;
  }
}
