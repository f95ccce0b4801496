/*
 * Connects KLineChartFragment to its layout with ButterKnife. The constructor assigns mkLineLayout
 * from the view with id kline_view and throws if that view is absent. unbind clears the field.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.trade.widget.TradeKLineLayout;

public class KLineChartFragment_ViewBinding implements Unbinder {
  private KLineChartFragment target;

  @UiThread
  public KLineChartFragment_ViewBinding(KLineChartFragment target, View source) {
    this.target = target;

    target.mkLineLayout = Utils.findRequiredViewAsType(source, R.id.kline_view, "field 'mkLineLayout'", TradeKLineLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineChartFragment target = this.target;
    // unbind works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mkLineLayout = null;
  }
}
