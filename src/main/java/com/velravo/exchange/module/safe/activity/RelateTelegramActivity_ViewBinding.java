/*
 * Wires the Telegram screen's three text views, its title bar and its next button into the
 * activity, and undoes that in unbind. The click view is kept in a field so that unbind can detach
 * its listener, and a cleared binding throws on a second unbind.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class RelateTelegramActivity_ViewBinding implements Unbinder {
  private RelateTelegramActivity activity;

  /**
   * Kept only so that unbind can remove the listener, since the activity has no field for this
   * view.
   */
  private View nextView;

  @UiThread
  public RelateTelegramActivity_ViewBinding(RelateTelegramActivity activity, View rootView) {
    this.activity = activity;
    activity.customTitleBar = Utils.findRequiredViewAsType(rootView, R.id.dm, "field 'customTitleBar'",
        CustomTitleBar.class);
    activity.statesTv = Utils.findRequiredViewAsType(rootView, R.id.sz, "field 'statesTv'", TextView.class);
    activity.telegramTv = Utils.findRequiredViewAsType(rootView, R.id.sx, "field 'telegramTv'", TextView.class);
    activity.telegramInfoTv = Utils.findRequiredViewAsType(rootView, R.id.sy, "field 'telegramInfoTv'", TextView.class);
    View view = Utils.findRequiredView(rootView, R.id.cl, "method 'onNextClick'");
    this.nextView = view;
    // The debouncing base class drops taps that arrive right after one it has handled, so each tap
    // is forwarded to onNextClick at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onNextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateTelegramActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.customTitleBar = null;
    activity.statesTv = null;
    activity.telegramTv = null;
    activity.telegramInfoTv = null;

    // Detaching the listener stops later taps from reaching the activity after its bindings are
    // cleared.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
