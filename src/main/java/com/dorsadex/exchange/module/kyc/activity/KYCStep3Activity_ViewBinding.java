/*
 * Binds the status screen's title bar, buttons and text views into KYCStep3Activity. It connects
 * the next, deposit, trade and submit-address buttons to the click handlers that check step. Every
 * field and listener set in the constructor is cleared again in unbind, which may run only once.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYCStep3Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private KYCStep3Activity target;

  /**
   * These four views are stored because they are the only ones that got listeners, and unbind must
   * detach each of them.
   */
  private View nextBtnView;

  private View depositBtnView;

  private View tradeBtnView;

  private View submitResiAddrBtnView;

  @UiThread
  public KYCStep3Activity_ViewBinding(final KYCStep3Activity target, View source) {
    this.target = target;

    View view;
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    // This one view is both stored in a field and given a click handler, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextClick'");
    // castView fails with a message naming the field if the view with this id is not a Button.
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has run again. A quick double tap therefore starts only one KYCNewActivity or one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_btn, "field 'depositBtn' and method 'onDepositClick'");
    target.depositBtn = Utils.castView(view, R.id.deposit_btn, "field 'depositBtn'", Button.class);
    depositBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepositClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_btn, "field 'tradeBtn' and method 'onTradeClick'");
    target.tradeBtn = Utils.castView(view, R.id.trade_btn, "field 'tradeBtn'", Button.class);
    tradeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_resi_address_btn, "field 'submitResiAddrBtn' and method 'onSubmitAddrClick'");
    target.submitResiAddrBtn = Utils.castView(view, R.id.submit_resi_address_btn, "field 'submitResiAddrBtn'", Button.class);
    submitResiAddrBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitAddrClick();
      }
    });
    // These views get no listeners, so they are looked up and cast in one call. okResiAddrBtn gets
    // its listener in the activity's initData instead.
    target.navBtnsLl = Utils.findRequiredViewAsType(source, R.id.nav_btns_ll, "field 'navBtnsLl'", LinearLayout.class);
    target.authStatusTv = Utils.findRequiredViewAsType(source, R.id.auth_status_tv, "field 'authStatusTv'", TextView.class);
    target.authStatusInfoTv = Utils.findRequiredViewAsType(source, R.id.auth_status_info_tv, "field 'authStatusInfoTv'", TextView.class);
    target.okResiAddrBtn = Utils.findRequiredViewAsType(source, R.id.ok_resi_addr_btn, "field 'okResiAddrBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KYCStep3Activity target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the activity object may still be held.
    target.customTitleBar = null;
    target.nextBtn = null;
    target.depositBtn = null;
    target.tradeBtn = null;
    target.submitResiAddrBtn = null;
    target.navBtnsLl = null;
    target.authStatusTv = null;
    target.authStatusInfoTv = null;
    target.okResiAddrBtn = null;

    // Removing the listeners drops their hidden references to target from views that may outlive
    // the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    depositBtnView.setOnClickListener(null);
    depositBtnView = null;
    tradeBtnView.setOnClickListener(null);
    tradeBtnView = null;
    submitResiAddrBtnView.setOnClickListener(null);
    submitResiAddrBtnView = null;
  }
}
