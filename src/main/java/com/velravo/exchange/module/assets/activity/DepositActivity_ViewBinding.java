/*
 * Butter Knife binder for DepositActivity. The constructor looks up each annotated view in the
 * inflated layout, assigns it to the activity's field, and attaches click listeners that forward
 * to the four @OnClick methods. Each required lookup throws, naming the field or method, if the id
 * is missing or the view has the wrong type. The clickable views are kept in fields so unbind can
 * detach their listeners. unbind then clears both the activity's fields and its own, and it may
 * run only once.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which marks the binding as cleared.
   */
  private DepositActivity target;

  /**
   * These views are held only so unbind can remove the listeners set on them.
   */
  private View selectCoinView;

  private View copyAddressView;

  private View copyTagView;

  private View saveQrView;

  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mImgIco = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mImgIco'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvName'", TextView.class);
    target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.po, "field 'mTvFullName'", TextView.class);
    target.mImgQrCode = Utils.findRequiredViewAsType(source, R.id.gf, "field 'mImgQrCode'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mTvAddress'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.om, "field 'mTvTag'", TextView.class);
    // These three are bound as plain View, so no type check is made on them.
    target.mVDeposit = Utils.findRequiredView(source, R.id.gg, "field 'mVDeposit'");
    target.mVNotWork = Utils.findRequiredView(source, R.id.gh, "field 'mVNotWork'");
    target.mTvSelectTip = Utils.findRequiredViewAsType(source, R.id.sm, "field 'mTvSelectTip'", TextView.class);
    target.mVTag = Utils.findRequiredView(source, R.id.ht, "field 'mVTag'");
    target.mTvTipConfirm = Utils.findRequiredViewAsType(source, R.id.t3, "field 'mTvTipConfirm'", TextView.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.t4, "field 'mTvWarning'", TextView.class);
    target.mTvWalletTip = Utils.findRequiredViewAsType(source, R.id.us, "field 'mTvWalletTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jx, "method 'onSelectCoinClick'");
    selectCoinView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCoinClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on, "method 'onCopyAddressClick'");
    copyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyAddressClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oo, "method 'onCopyTagClick'");
    copyTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyTagClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cm, "method 'onSaveQrClick'");
    saveQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveQrClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second unbind throws rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImgIco = null;
    target.mTvName = null;
    target.mTvFullName = null;
    target.mImgQrCode = null;
    target.mTvAddress = null;
    target.mTvTag = null;
    target.mVDeposit = null;
    target.mVNotWork = null;
    target.mTvSelectTip = null;
    target.mVTag = null;
    target.mTvTipConfirm = null;
    target.mTvWarning = null;
    target.mTvWalletTip = null;

    // Removing the listeners means the views no longer reach the activity through them.
    selectCoinView.setOnClickListener(null);
    selectCoinView = null;
    copyAddressView.setOnClickListener(null);
    copyAddressView = null;
    copyTagView.setOnClickListener(null);
    copyTagView = null;
    saveQrView.setOnClickListener(null);
    saveQrView = null;
  }
}
