/*
 * Finds the required DepthView into the fragment's mDepthView, throwing if it is missing or of
 * another type, and nulls it again on unbind; a second unbind throws.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.chart.depthview.DepthView;
import com.dorsadex.exchange.R;

public class DepthChartFragment_ViewBinding implements Unbinder {
  private DepthChartFragment target;

  @UiThread
  public DepthChartFragment_ViewBinding(DepthChartFragment target, View source) {
    this.target = target;

    target.mDepthView = Utils.findRequiredViewAsType(source, R.id.depth_view, "field 'mDepthView'", DepthView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepthChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this is null, DepthChartFragment's null checks make late updates and queued redraws do
    // nothing.
    target.mDepthView = null;
  }
}
