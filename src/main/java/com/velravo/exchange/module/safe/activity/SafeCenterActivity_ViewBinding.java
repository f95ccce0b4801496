/*
 * Connects the safety center layout to the activity: it fills seven view fields and routes five
 * rows to a single onClick method, then reverses both in unbind. Four rows are both fields and
 * click targets, so each is looked up once as a plain view and cast to its field type. The
 * password row is only a click target. Every clickable view is also kept in this class so that
 * unbind can detach its listener.
 */
package com.velravo.exchange.module.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.safe.widget.SafeItemView;
import com.velravo.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.R;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null means the bindings are already cleared, and a second call throws.
   */
  private SafeCenterActivity activity;

  /**
   * One field per click target. These fields are needed in unbind because the password row has no
   * activity field and the other activity fields are nulled first.
   */
  private View googleView;
  private View phoneView;
  private View emailView;
  private View telegramView;
  private View modifyPwdView;

  @UiThread
  public SafeCenterActivity_ViewBinding(SafeCenterActivity activity, View rootView) {
    this.activity = activity;
    activity.customTitleBar = Utils.findRequiredViewAsType(rootView, R.id.dm, "field 'customTitleBar'",
        CustomTitleBar.class);
    activity.safePItemView = Utils.findRequiredViewAsType(rootView, R.id.kp, "field 'safePItemView'",
        SafeItemView.class);
    activity.safeFItemView = Utils.findRequiredViewAsType(rootView, R.id.kn, "field 'safeFItemView'",
        SafeItemView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    View view = Utils.findRequiredView(rootView, R.id.ko, "field 'googleVerifyItemView' and method 'onClick'");
    // castView checks that the view found by this id is a SettingItemView and throws with the
    // field name if it is not.
    activity.googleVerifyItemView = Utils.castView(view, R.id.ko, "field 'googleVerifyItemView'",
        SettingItemView.class);
    this.googleView = view;
    // All five listeners pass the tapped view to one onClick, which branches on its id; the
    // debouncing base class drops taps that arrive right after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.kq, "field 'phoneVerifyItemView' and method 'onClick'");
    activity.phoneVerifyItemView = Utils.castView(view, R.id.kq, "field 'phoneVerifyItemView'",
        SettingItemView.class);
    this.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.km, "field 'emailVerifyItemView' and method 'onClick'");
    activity.emailVerifyItemView = Utils.castView(view, R.id.km, "field 'emailVerifyItemView'",
        SettingItemView.class);
    this.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.kl, "field 'telegramItemView' and method 'onClick'");
    activity.telegramItemView = Utils.castView(view, R.id.kl, "field 'telegramItemView'",
        SettingItemView.class);
    this.telegramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    // The activity keeps no field for this row, so the view is held only in modifyPwdView.
    view = Utils.findRequiredView(rootView, R.id.kk, "method 'onClick'");
    this.modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeCenterActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.customTitleBar = null;
    activity.safePItemView = null;
    activity.safeFItemView = null;
    activity.googleVerifyItemView = null;
    activity.phoneVerifyItemView = null;
    activity.emailVerifyItemView = null;
    activity.telegramItemView = null;

    // The listeners are removed after the activity fields are nulled, which works because the
    // views are still reachable through these fields.
    googleView.setOnClickListener(null);
    googleView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    telegramView.setOnClickListener(null);
    telegramView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
  }
}
