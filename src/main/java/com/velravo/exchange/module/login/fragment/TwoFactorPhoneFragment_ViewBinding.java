/*
 * Connects TwoFactorPhoneFragment's fields to views in the source layout and routes clicks to its
 * handlers. The constructor finds and casts each required view by id. For the confirm button and
 * both links, it installs a debouncing listener that forwards to the matching method, and it keeps
 * those views. unbind may run once: it nulls every bound field, then detaches the listeners using
 * the kept views.
 */
package com.velravo.exchange.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.R;

public class TwoFactorPhoneFragment_ViewBinding implements Unbinder {
  private TwoFactorPhoneFragment target;

  private View viewConfirmBtn;

  private View viewGoogleTv;

  private View viewChangeTv;

  @UiThread
  public TwoFactorPhoneFragment_ViewBinding(final TwoFactorPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts. A missing id or a wrong view class fails here,
    // with the quoted field description in the message.
    target.viewTitleTip = Utils.findRequiredViewAsType(source, R.id.t7, "field \'viewTitleTip\'", TextView.class);
    target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.ug, "field \'phoneItemView\'", InputItemView.class);
    target.codeItemView = Utils.findRequiredViewAsType(source, R.id.uh, "field \'codeItemView\'", InputTimerItemView.class);
    // Clickable views go through findRequiredView first, so the same View can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.c6, "field \'confirmBtn\' and method \'onLoginClick\'");
    target.confirmBtn = Utils.castView(view, R.id.c6, "field \'confirmBtn\'", Button.class);
    viewConfirmBtn = view;
    // Further clicks are ignored until the current one has been handled on the main thread, so a
    // double tap does not call onLoginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ff, "field \'googleTv\' and method \'onGoogleClick\'");
    target.googleTv = Utils.castView(view, R.id.ff, "field \'googleTv\'", TextView.class);
    viewGoogleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoogleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.d6, "field \'changeTv\' and method \'onChangeVerifyType\'");
    target.changeTv = Utils.castView(view, R.id.d6, "field \'changeTv\'", TextView.class);
    viewChangeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeVerifyType(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFactorPhoneFragment target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleTip = null;
    target.phoneItemView = null;
    target.codeItemView = null;
    target.confirmBtn = null;
    target.googleTv = null;
    target.changeTv = null;

    // The views saved by the constructor let unbind remove the listeners after the fragment's
    // fields are nulled.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewGoogleTv.setOnClickListener(null);
    viewGoogleTv = null;
    viewChangeTv.setOnClickListener(null);
    viewChangeTv = null;
  }
}
