package com.velravo.exchange.module.trade.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class KLineMinuteSelectView_ViewBinding implements Unbinder {
  private KLineMinuteSelectView target;

  private View minute1View;
  private View minute5View;
  private View minute15View;
  private View minute30View;

  @UiThread
  public KLineMinuteSelectView_ViewBinding(final KLineMinuteSelectView target, View source) {
    this.target = target;

    View minute1;
    minute1 = Utils.findRequiredView(source, R.id.rf, "method 'onMinute1Click'");
    minute1View = minute1;
    // DebouncingOnClickListener ignores a click arriving right after another one, so a rapid
    // double tap reports only one selection.
    minute1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinute1Click();
      }
    });
    View minute5;
    minute5 = Utils.findRequiredView(source, R.id.ri, "method 'onMinute5Click'");
    minute5View = minute5;
    minute5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinute5Click();
      }
    });
    View minute15;
    minute15 = Utils.findRequiredView(source, R.id.rg, "method 'onMinute15Click'");
    minute15View = minute15;
    minute15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinute15Click();
      }
    });
    View minute30;
    minute30 = Utils.findRequiredView(source, R.id.rh, "method 'onMinute30Click'");
    minute30View = minute30;
    minute30.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinute30Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws. After this the views no longer forward
    // clicks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    minute1View.setOnClickListener(null);
    minute1View = null;
    minute5View.setOnClickListener(null);
    minute5View = null;
    minute15View.setOnClickListener(null);
    minute15View = null;
    minute30View.setOnClickListener(null);
    minute30View = null;
  }
}
