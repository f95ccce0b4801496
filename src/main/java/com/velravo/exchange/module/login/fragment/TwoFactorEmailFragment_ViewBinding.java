/*
 * Connects TwoFactorEmailFragment's fields to views in the source layout and routes clicks to its
 * handlers. The constructor finds each required view by id and casts it to the field's type. For
 * the three clickable views, it installs a DebouncingOnClickListener that forwards to the matching
 * method, and it keeps those views so unbind can detach the listeners. unbind may run once: it
 * nulls every bound field on the fragment, then clears the listeners.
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

public class TwoFactorEmailFragment_ViewBinding implements Unbinder {
  private TwoFactorEmailFragment target;

  private View viewConfirmBtn;

  private View viewChangeTv;

  private View viewGoogleTv;

  @UiThread
  public TwoFactorEmailFragment_ViewBinding(final TwoFactorEmailFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view before that view is saved in its own field for
    // unbind.
    View view;
    target.viewTitleTip = Utils.findRequiredViewAsType(source, R.id.t7, "field \'viewTitleTip\'", TextView.class);
    target.phoneItemView = Utils.findRequiredViewAsType(source, R.id.ug, "field \'phoneItemView\'", InputItemView.class);
    target.codeItemView = Utils.findRequiredViewAsType(source, R.id.uh, "field \'codeItemView\'", InputTimerItemView.class);
    // findRequiredView fails, with the quoted description in its message, if the layout lacks this
    // id, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.c6, "field \'confirmBtn\' and method \'onLoginClick\'");
    target.confirmBtn = Utils.castView(view, R.id.c6, "field \'confirmBtn\'", Button.class);
    viewConfirmBtn = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a double tap does not queue onLoginClick twice.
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
    TwoFactorEmailFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitleTip = null;
    target.phoneItemView = null;
    target.codeItemView = null;
    target.confirmBtn = null;
    target.googleTv = null;
    target.changeTv = null;

    // Listeners are removed through the views kept by the constructor, since the fragment's fields
    // are already null at this point.
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewGoogleTv.setOnClickListener(null);
    viewGoogleTv = null;
    viewChangeTv.setOnClickListener(null);
    viewChangeTv = null;
  }
}
