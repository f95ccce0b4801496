/*
 * Wires a DepthListFragment to its inflated layout. The constructor looks up the recycler, the
 * v_list_bottom view and the precision label in source and stores them into the fragment's fields.
 * It also routes clicks on the label to onOrderPrecisionClick. unbind reverses all of this and can
 * run only once per binding.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class DepthListFragment_ViewBinding implements Unbinder {
  private DepthListFragment target;

  /**
   * Holds the same view as mTvPrecision so unbind can still reach it after the fragment's fields
   * are nulled.
   */
  private View viewPrecision;

  @UiThread
  public DepthListFragment_ViewBinding(final DepthListFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView variant throws if the id is missing from source, and the quoted text
    // names the field in the message, so a layout that drops one of these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mVListBottom = Utils.findRequiredView(source, R.id.v_list_bottom, "field 'mVListBottom'");
    view = Utils.findRequiredView(source, R.id.tv_precision, "field 'mTvPrecision' and method 'onOrderPrecisionClick'");
    target.mTvPrecision = Utils.castView(view, R.id.tv_precision, "field 'mTvPrecision'", TextView.class);
    viewPrecision = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before passing one to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderPrecisionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepthListFragment target = this.target;
    // this.target is cleared before anything else, so a second unbind call fails here instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mVListBottom = null;
    target.mTvPrecision = null;

    // Removing the listener drops the anonymous handler, and with it the view's reference to the
    // fragment it captured.
    viewPrecision.setOnClickListener(null);
    viewPrecision = null;
  }
}
