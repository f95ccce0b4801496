/*
 * ButterKnife binding for the picker screen: the constructor finds the required list, side index
 * and search box, stores them on the activity, and wires the cancel control to cancelSearch.
 * unbind nulls those fields, detaches the click listener and can run only once.
 */
package com.velravo.exchange.module.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.module.auth.widget.IndexView;
import com.dorsadex.exchange.R;

public class IdAuthSelectCountryActivity_ViewBinding implements Unbinder {
  private IdAuthSelectCountryActivity target;

  private View cancelSearchView;

  @UiThread
  public IdAuthSelectCountryActivity_ViewBinding(final IdAuthSelectCountryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jl, "field 'mRecyclerView'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.gj, "field 'indexView'", IndexView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.er, "field 'searchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.o7, "method 'cancelSearch'");
    // The cancel view is kept so unbind can remove its listener, since it has no field on the
    // activity.
    cancelSearchView = view;
    // The debouncing listener ignores clicks that follow too quickly, so a burst of taps calls
    // cancelSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdAuthSelectCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.indexView = null;
    target.searchEditText = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
