/*
 * Binds DepthChartFragment's mDepthView to the DepthView with id R.id.dt, and unbind sets it back
 * to null, which is why the fragment's draw tasks check it for null. Because target is cleared on
 * the first unbind, a second call throws IllegalStateException.
 */
package com.velravo.exchange.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.depthview.DepthView;

public class DepthChartFragment_ViewBinding implements Unbinder {
  private DepthChartFragment target;

  @UiThread
  public DepthChartFragment_ViewBinding(DepthChartFragment target, View source) {
    this.target = target;

    target.mDepthView = Utils.findRequiredViewAsType(source, R.id.dt, "field 'mDepthView'", DepthView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepthChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepthView = null;
  }
}
