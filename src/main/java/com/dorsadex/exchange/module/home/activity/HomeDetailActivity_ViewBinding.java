/*
 * Looks up HomeDetailActivity's detail RecyclerView when constructed and clears it on unbind,
 * which may run only once; a second call throws IllegalStateException.
 */
package com.dorsadex.exchange.module.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  private HomeDetailActivity target;

  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no rv_detail view or that view is not a
    // RecyclerView.
    target.mRvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDetail = null;
  }
}
