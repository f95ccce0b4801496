/*
 * Connects the four interval options of KLineMinuteSelectView to its click methods. Each option
 * view is looked up by id and gets its own listener object, built from this binding and the
 * target. Each view is also kept in a field so that unbind can later detach that listener. No
 * field of the target is assigned here.
 */
package com.dorsadex.exchange.module.trade.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;

public class KLineMinuteSelectView_ViewBinding implements Unbinder {
  private KLineMinuteSelectView target;

  /**
   * These four references exist only for unbind; the target holds no field for these views.
   */
  private View minute1View;
  private View minute5View;
  private View minute15View;
  private View minute30View;

  @UiThread
  public KLineMinuteSelectView_ViewBinding(final KLineMinuteSelectView target, View source) {
    this.target = target;

    View minute1;
    // findRequiredView checks only that the id exists, not the view type; the quoted text names
    // the click method in its failure message.
    minute1 = Utils.findRequiredView(source, R.id.tv_minute_1, "method 'onMinute1Click'");
    minute1View = minute1;
    // DebouncingOnClickListener ignores a click arriving right after another one, so a rapid
    // double tap reports only one selection.
    minute1.setOnClickListener(new KLineMinute1ClickListener(this, target));
    View minute5;
    minute5 = Utils.findRequiredView(source, R.id.tv_minute_5, "method 'onMinute5Click'");
    minute5View = minute5;
    minute5.setOnClickListener(new KLineMinute5ClickListener(this, target));
    View minute15;
    minute15 = Utils.findRequiredView(source, R.id.tv_minute_15, "method 'onMinute15Click'");
    minute15View = minute15;
    minute15.setOnClickListener(new KLineMinute15ClickListener(this, target));
    View minute30;
    minute30 = Utils.findRequiredView(source, R.id.tv_minute_30, "method 'onMinute30Click'");
    minute30View = minute30;
    minute30.setOnClickListener(new KLineMinute30ClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws. After this the views no longer forward
    // clicks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // In each pair the listener is removed through the stored reference before that reference is
    // dropped.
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
