/*
 * Connects ChartFragment to its inflated layout. The constructor looks up the three clickable
 * views by id and fills the two TextView fields. It routes clicks through
 * DebouncingOnClickListener to onChangeChartClick, onSelectKLineClick and onFullScreenClick. It
 * keeps each clicked view so that unbind can detach the listeners and drop the references, and
 * unbind may run only once per binding.
 */
package com.velravo.exchange.module.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  /**
   * Views are kept only so that unbind can remove their click listeners.
   */
  private View changeChartView;

  private View klineTypeView;

  private View fullScreenView;

  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from source; the same view
    // is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.o9, "field 'mTvChangeChart' and method 'onChangeChartClick'");
    target.mTvChangeChart = Utils.castView(view, R.id.o9, "field 'mTvChangeChart'", TextView.class);
    changeChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeChartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sk, "field 'mBtnKlineType' and method 'onSelectKLineClick'");
    target.mBtnKlineType = Utils.castView(view, R.id.sk, "field 'mBtnKlineType'", TextView.class);
    klineTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectKLineClick(v);
      }
    });
    // The full-screen view has no field in the fragment and is held only in fullScreenView.
    view = Utils.findRequiredView(source, R.id.pp, "method 'onFullScreenClick'");
    fullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeChart = null;
    target.mBtnKlineType = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment.
    changeChartView.setOnClickListener(null);
    changeChartView = null;
    klineTypeView.setOnClickListener(null);
    klineTypeView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
  }
}
