/*
 * Butter Knife binding that sets the fragment's depth view from the inflated layout and clears it
 * on unbind.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.chart.depthview.DepthView;
import com.dorsadex.exchange.R;

public class ChartForDepthFragment_ViewBinding implements Unbinder {
  private ChartForDepthFragment target;

  @UiThread
  public ChartForDepthFragment_ViewBinding(ChartForDepthFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks depth_view or that view is not a DepthView.
    target.mDepthView = Utils.findRequiredViewAsType(source, R.id.depth_view, "field 'mDepthView'", DepthView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartForDepthFragment target = this.target;
    // A second unbind throws here, because target is cleared before the view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepthView = null;
  }
}
