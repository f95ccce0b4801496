/*
 * Looks up the fragment's RecyclerView by id and assigns it to recyclerView, then nulls that field
 * on unbind. A second unbind throws IllegalStateException because the target is already cleared.
 * The lookup fails if the id is missing or the view is not a RecyclerView.
 */
package com.velravo.exchange.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class HomeTicketFragment_ViewBinding implements Unbinder {
  private HomeTicketFragment target;

  @UiThread
  public HomeTicketFragment_ViewBinding(HomeTicketFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fb, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
