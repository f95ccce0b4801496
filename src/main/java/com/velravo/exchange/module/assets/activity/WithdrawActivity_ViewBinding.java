/*
 * Connects WithdrawActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id, assigns it to the matching field, and installs debouncing listeners that
 * forward clicks to the activity's handler methods. Views with handlers are also kept here so
 * unbind can detach their listeners. unbind clears every field and listener and works only once; a
 * second call throws IllegalStateException.
 */
package com.velravo.exchange.module.assets.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * This field and the five after it hold the views that have click listeners, so unbind can
   * detach them after the activity's fields are cleared.
   */
  private View viewTagUse;

  private View viewWithdraw;

  private View viewSelectCoin;

  private View viewScan;

  private View viewAddress;

  private View viewWithdrawAll;

  /**
   * Each required lookup fails when the id is absent from source, and the message names the field
   * or method given as the third argument.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.dm, "field 'mTitleBar'", CustomTitleBar.class);
    target.mImgIco = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mImgIco'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.rj, "field 'mTvName'", TextView.class);
    target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.po, "field 'mTvFullName'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.sa, "field 'mTvReceive'", TextView.class);
    target.mTvWithdrawMin = Utils.findRequiredViewAsType(source, R.id.r7, "field 'mTvWithdrawMin'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.p9, "field 'mTvFee'", TextView.class);
    target.mTvWithdrawAmountTip = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvWithdrawAmountTip'", TextView.class);
    target.mTvBalanceUsable = Utils.findRequiredViewAsType(source, R.id.o0, "field 'mTvBalanceUsable'", TextView.class);
    // R.id.sw serves as both the mTvTagUse field and the onTagUseClick trigger, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.sw, "field 'mTvTagUse' and method 'onTagUseClick'");
    target.mTvTagUse = Utils.castView(view, R.id.sw, "field 'mTvTagUse'", TextView.class);
    viewTagUse = view;
    // The debouncing listener drops a click that arrives before the previous one is re-enabled, so
    // a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagUseClick();
      }
    });
    target.mVWithDraw = Utils.findRequiredView(source, R.id.gi, "field 'mVWithDraw'");
    target.mVNotWork = Utils.findRequiredView(source, R.id.gh, "field 'mVNotWork'");
    // The withdraw button is bound the same way, as both a field and the onWithdrawClick trigger.
    view = Utils.findRequiredView(source, R.id.cu, "field 'mBtnWithDraw' and method 'onWithdrawClick'");
    target.mBtnWithDraw = Utils.castView(view, R.id.cu, "field 'mBtnWithDraw'", Button.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawClick();
      }
    });
    target.mVTag = Utils.findRequiredView(source, R.id.kc, "field 'mVTag'");
    target.mTvSelectTip = Utils.findRequiredViewAsType(source, R.id.sm, "field 'mTvSelectTip'", TextView.class);
    target.mEtAddressInput = Utils.findRequiredViewAsType(source, R.id.ei, "field 'mEtAddressInput'", EditText.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.el, "field 'mEtAmount'", EditText.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.em, "field 'mEtTag'", EditText.class);
    // Views bound only for clicks have no field in the activity; this object alone holds them.
    view = Utils.findRequiredView(source, R.id.jx, "method 'onSelectCoinClick'");
    viewSelectCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSelectCoinClick and onScanClick receive the clicked view, while the other handlers
        // take no argument.
        target.onSelectCoinClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cn, "method 'onScanClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c2, "method 'onAddressClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tu, "method 'onWithdrawAllClick'");
    viewWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawAllClick();
      }
    });
  }

  /**
   * Releases the activity's view fields first, then detaches the listeners from the views held
   * here.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mImgIco = null;
    target.mTvName = null;
    target.mTvFullName = null;
    target.mTvReceive = null;
    target.mTvWithdrawMin = null;
    target.mTvFee = null;
    target.mTvWithdrawAmountTip = null;
    target.mTvBalanceUsable = null;
    target.mTvTagUse = null;
    target.mVWithDraw = null;
    target.mVNotWork = null;
    target.mBtnWithDraw = null;
    target.mVTag = null;
    target.mTvSelectTip = null;
    target.mEtAddressInput = null;
    target.mEtAmount = null;
    target.mEtTag = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewTagUse.setOnClickListener(null);
    viewTagUse = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewSelectCoin.setOnClickListener(null);
    viewSelectCoin = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewWithdrawAll.setOnClickListener(null);
    viewWithdrawAll = null;
  }
}
