/*
 * Connects MarketSearchActivity's fields and click handlers to its layout. The constructor looks
 * up each required view by id, failing if one is missing, assigns the four view fields and
 * attaches listeners that call clearHis and cancelSearch. The clear view serves both as a field
 * and as a click target. unbind nulls the fields and detaches both listeners, and may run only
 * once.
 */
package com.velravo.exchange.module.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MarketSearchActivity_ViewBinding implements Unbinder {
  private MarketSearchActivity target;

  private View clearHisView;

  private View cancelSearchView;

  @UiThread
  public MarketSearchActivity_ViewBinding(final MarketSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.er, "field 'searchEditText'", EditText.class);
    target.marketListView = Utils.findRequiredViewAsType(source, R.id.hk, "field 'marketListView'", RecyclerView.class);
    target.historyTv = Utils.findRequiredView(source, R.id.r3, "field 'historyTv'");
    view = Utils.findRequiredView(source, R.id.gq, "field 'clearTv' and method 'clearHis'");
    target.clearTv = view;
    clearHisView = view;
    // Butter Knife's DebouncingOnClickListener filters rapid repeat clicks before calling the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHis();
      }
    });
    view = Utils.findRequiredView(source, R.id.o7, "method 'cancelSearch'");
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.marketListView = null;
    target.historyTv = null;
    target.clearTv = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // after unbind.
    clearHisView.setOnClickListener(null);
    clearHisView = null;
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
