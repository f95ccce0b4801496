/*
 * Binds MarketSelectFragment to its layout with ButterKnife. The constructor fills mRecyclerView
 * and routes clicks on the cancel view to a MarketCancelClickListener, and both views are
 * required. cancelView is kept so that unbind can drop its click listener as well as clear the
 * field.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class MarketSelectFragment_ViewBinding implements Unbinder {
  private MarketSelectFragment target;

  private View cancelView;

  @UiThread
  public MarketSelectFragment_ViewBinding(final MarketSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new MarketCancelClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views twice.
    this.target = null;

    target.mRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
