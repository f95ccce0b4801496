/*
 * Binds the country picker's list, side index and search box into the activity's fields, and makes
 * the cancel-search view call cancelSearch. The constructor fills the fields and adds the
 * listener; unbind reverses both and may run only once.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.kyc.widget.IndexView;

public class KYCSelectCountryActivity_ViewBinding implements Unbinder {
  private KYCSelectCountryActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was added to.
   */
  private View cancelSearchView;

  @UiThread
  public KYCSelectCountryActivity_ViewBinding(final KYCSelectCountryActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'indexView'", IndexView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEditText'", EditText.class);
    // The view is found by id but not cast, since only its click is bound and no field receives
    // it.
    view = Utils.findRequiredView(source, R.id.cancel_search_tv, "method 'cancelSearch'");
    cancelSearchView = view;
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
    KYCSelectCountryActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.indexView = null;
    target.searchEditText = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
