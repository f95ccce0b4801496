package com.dorsadex.exchange.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

/**
 * Binds ChartFragment's two text views and three click handlers; unbind undoes both and may run
 * only once.
 */
public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  private View changeChartView;

  private View klineTypeView;

  private View fullScreenView;

  @UiThread
  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_change_chart, "field 'mTvChangeChart' and method 'onChangeChartClick'");
    target.mTvChangeChart = Utils.castView(view, R.id.tv_change_chart, "field 'mTvChangeChart'", TextView.class);
    changeChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeChartClick();
      }
    });
    // The tapped view is passed on because onSelectKLineClick uses it as the popup anchor and
    // marks it selected.
    view = Utils.findRequiredView(source, R.id.btn_kline_type, "field 'mBtnKlineType' and method 'onSelectKLineClick'");
    target.mBtnKlineType = Utils.castView(view, R.id.btn_kline_type, "field 'mBtnKlineType'", TextView.class);
    klineTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectKLineClick(v);
      }
    });
    // Only a click handler is bound here; no field of ChartFragment receives this view.
    view = Utils.findRequiredView(source, R.id.btn_enlarge_view, "method 'onFullScreenClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeChart = null;
    target.mBtnKlineType = null;

    // Listeners are detached so the views stop referencing the fragment after unbind.
    changeChartView.setOnClickListener(null);
    changeChartView = null;
    klineTypeView.setOnClickListener(null);
    klineTypeView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
  }
}
