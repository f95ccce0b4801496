/*
 * Attaches the country picker's list, index strip and search box to fields of the activity, and
 * sends taps on the cancel-search view to a listener built with this binding and the activity.
 * unbind undoes every assignment. The constructor needs the activity's layout already under
 * source, and unbind may run only once.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.kyc.widget.IndexView;

public class BankAccSelectCountryActivity_ViewBinding implements Unbinder {
  private BankAccSelectCountryActivity target;

  private View viewCancelSearch;

  @UiThread
  public BankAccSelectCountryActivity_ViewBinding(final BankAccSelectCountryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", IndexView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEditText'", EditText.class);
    // Only the click handler is bound here, so the view goes into viewCancelSearch solely so
    // unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.view_cancel_search, "method 'cancelSearch'");
    viewCancelSearch = view;
    view.setOnClickListener(new SelectCountryCancelSearchListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccSelectCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later unbind call fails the null check above.
    this.target = null;

    target.mRecyclerView = null;
    target.indexView = null;
    target.searchEditText = null;

    viewCancelSearch.setOnClickListener(null);
    viewCancelSearch = null;
  }
}
