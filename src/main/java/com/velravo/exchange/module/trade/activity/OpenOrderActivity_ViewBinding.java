/*
 * Connects OpenOrderActivity's title bar, list, empty view and filter switch to their views by id,
 * and routes clicks on the cancel-all view to onCancelAllClick. A missing view throws at
 * construction. unbind nulls those fields and removes the click listener; a second call throws.
 */
package com.velravo.exchange.module.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

public class OpenOrderActivity_ViewBinding implements Unbinder {
  private OpenOrderActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View cancelAllView;

  @UiThread
  public OpenOrderActivity_ViewBinding(final OpenOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.jn, "field 'mRecyclerView'", XRecyclerView.class);
    target.mVEmpty = Utils.findRequiredView(source, R.id.u7, "field 'mVEmpty'");
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.m_, "field 'mSwitchBtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.o8, "method 'onCancelAllClick'");
    cancelAllView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap does not start
    // two cancel-all requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mVEmpty = null;
    target.mSwitchBtn = null;

    // Removing the listener releases its reference to the activity.
    cancelAllView.setOnClickListener(null);
    cancelAllView = null;
  }
}
