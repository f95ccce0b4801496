/*
 * Binds the withdrawal form's views into the activity, wires nine debounced click handlers, and
 * undoes both on unbind. The constructor looks up each view by id in the root passed in. Six
 * clickable views also become fields, while the coin-selection row, the withdraw-all control and
 * the scan button are bound only for their clicks. Each handler calls back into the activity, so
 * the activity stays reachable from those views until unbind() runs, and unbind() may run only
 * once.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() nulls it so that a repeated call can be detected.
   */
  private WithdrawActivity target;

  /**
   * Each view* field keeps a clickable view so that unbind() can detach its listener after the
   * activity's fields are nulled; three of them have no matching activity field at all.
   */
  private View viewFiatInfo;

  private View viewSelectCoin;

  private View viewAddressLabel;

  private View viewTagUse;

  private View viewWithdraw;

  private View viewWithdrawAll;

  private View viewScan;

  private View viewVaspExchange;

  private View viewUserConfirm;

  /**
   * Must run on the UI thread. Any missing id or wrong view type makes the lookup throw, and the
   * quoted string names the field or method in the message.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // The title bar must be a CustomTitleBar at this id.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.id_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mImgIco = Utils.findRequiredViewAsType(source, R.id.iv_coin_icon, "field 'mImgIco'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mTvName'", TextView.class);
    target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.tv_coin_full_name, "field 'mTvFullName'", TextView.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mTvReceiveTip = Utils.findRequiredViewAsType(source, R.id.tv_receive_tip, "field 'mTvReceiveTip'", TextView.class);
    target.mTvWithdrawMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'mTvWithdrawMin'", TextView.class);
    target.mTvFeeTip = Utils.findRequiredViewAsType(source, R.id.tv_fee_tip, "field 'mTvFeeTip'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvWithdrawAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_should_amount_tip, "field 'mTvWithdrawAmountTip'", TextView.class);
    target.mTvWithdrawChangePwTip = Utils.findRequiredViewAsType(source, R.id.tv_change_pw_tip, "field 'mTvWithdrawChangePwTip'", TextView.class);
    target.mTvBalanceUsable = Utils.findRequiredViewAsType(source, R.id.tv_balance_usable, "field 'mTvBalanceUsable'", TextView.class);
    // The tag toggle is found once, typed as a TextView for the field, and reused as the click
    // source for onTagUseClick.
    view = Utils.findRequiredView(source, R.id.btn_tag_enable, "field 'mTvTagUse' and method 'onTagUseClick'");
    target.mTvTagUse = Utils.castView(view, R.id.btn_tag_enable, "field 'mTvTagUse'", TextView.class);
    viewTagUse = view;
    // Debounced, so a rapid double tap yields one call; the listener holds target, which is the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTagUseClick();
      }
    });
    // The withdraw and not-working panels are plain Views, so the layout may use any view type at
    // these ids.
    target.mVWithDraw = Utils.findRequiredView(source, R.id.ll_with_draw, "field 'mVWithDraw'");
    target.mVNotWork = Utils.findRequiredView(source, R.id.ll_not_work, "field 'mVNotWork'");
    // The withdraw button must be a Button at this id, or the cast throws.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithDraw' and method 'onWithdrawClick'");
    target.mBtnWithDraw = Utils.castView(view, R.id.btn_withdraw, "field 'mBtnWithDraw'", Button.class);
    viewWithdraw = view;
    // Calls onWithdrawClick on each debounced tap of the withdraw button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithdrawClick();
      }
    });
    target.mVTag = Utils.findRequiredView(source, R.id.rl_tag, "field 'mVTag'");
    target.mTvSelectTip = Utils.findRequiredViewAsType(source, R.id.tv_select_tip, "field 'mTvSelectTip'", TextView.class);
    // Three EditTexts follow; the amount input is the view with id et_add, so field names and ids
    // differ here.
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_add, "field 'mEtAmount'", EditText.class);
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'mEtTag'", EditText.class);
    // mTvWalletTip and tipsTv are TextViews; tipsTv comes from id btn_tips.
    target.mTvWalletTip = Utils.findRequiredViewAsType(source, R.id.tv_walletTip, "field 'mTvWalletTip'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.btn_tips, "field 'tipsTv'", TextView.class);
    target.mLlChain = Utils.findRequiredViewAsType(source, R.id.ll_chain, "field 'mLlChain'", LinearLayout.class);
    // The chain list is a RecyclerView; this binding only assigns it and sets no adapter or layout
    // manager.
    target.mRvChainList = Utils.findRequiredViewAsType(source, R.id.rv_chain, "field 'mRvChainList'", RecyclerView.class);
    // The user-confirm text is both a field and the trigger for onUserTipConfirmClick.
    view = Utils.findRequiredView(source, R.id.tv_user_confirm, "field 'mTvUserConfirm' and method 'onUserTipConfirmClick'");
    target.mTvUserConfirm = Utils.castView(view, R.id.tv_user_confirm, "field 'mTvUserConfirm'", TextView.class);
    viewUserConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserTipConfirmClick();
      }
    });
    target.mTvWithdrawFeeNotice = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee_notice, "field 'mTvWithdrawFeeNotice'", TextView.class);
    // The fiat bank-account row is a LinearLayout field that is also the click target for
    // onBankAccRowClick.
    view = Utils.findRequiredView(source, R.id.ll_fiat_info, "field 'mLlFiatInfo' and method 'onBankAccRowClick'");
    target.mLlFiatInfo = Utils.castView(view, R.id.ll_fiat_info, "field 'mLlFiatInfo'", LinearLayout.class);
    viewFiatInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBankAccRowClick();
      }
    });
    // The three bank-detail TextViews are only stored here; no listener is attached to them.
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.bankAccNo = Utils.findRequiredViewAsType(source, R.id.bank_account_no, "field 'bankAccNo'", TextView.class);
    target.bankHolderName = Utils.findRequiredViewAsType(source, R.id.bank_account_holder_name, "field 'bankHolderName'", TextView.class);
    target.mTvWithdrawTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'mTvWithdrawTip'", TextView.class);
    target.mTvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'mTvExchangeRate'", TextView.class);
    target.mLlAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'mLlAddressContainer'", LinearLayout.class);
    // The address label, taken from id tv_manual_setting, is both a field and the trigger for
    // onAddressClick.
    view = Utils.findRequiredView(source, R.id.tv_manual_setting, "field 'mTvAddressLabel' and method 'onAddressClick'");
    target.mTvAddressLabel = Utils.castView(view, R.id.tv_manual_setting, "field 'mTvAddressLabel'", TextView.class);
    viewAddressLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressClick();
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    // The amount title is read from id et_title but typed as a TextView; an EditText also passes
    // this check because it extends TextView.
    target.mTvAmountTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mTvAmountTitle'", TextView.class);
    target.mLlSgVASPContainer = Utils.findRequiredViewAsType(source, R.id.ll_sg_vasp_container, "field 'mLlSgVASPContainer'", LinearLayout.class);
    target.mLlWalletAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_wallet_address_container, "field 'mLlWalletAddressContainer'", LinearLayout.class);
    // The VASP exchange text calls onVASPRowClick when tapped, separately from the VASP container
    // bound above.
    view = Utils.findRequiredView(source, R.id.tv_vasp_exchange, "field 'mTvVaspExchange' and method 'onVASPRowClick'");
    target.mTvVaspExchange = Utils.castView(view, R.id.tv_vasp_exchange, "field 'mTvVaspExchange'", TextView.class);
    viewVaspExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVASPRowClick();
      }
    });
    // The wallet address input must be an EditText at this id.
    target.mEtWalletAddress = Utils.findRequiredViewAsType(source, R.id.et_wallet_address, "field 'mEtWalletAddress'", EditText.class);
    target.mWithTv = Utils.findRequiredViewAsType(source, R.id.with_tv, "field 'mWithTv'", TextView.class);
    target.mTvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'mTvActualAmount'", TextView.class);
    target.mTvActualAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount_tip, "field 'mTvActualAmountTip'", TextView.class);
    // Bound only for its click, so no activity field receives this row.
    view = Utils.findRequiredView(source, R.id.rl_select_wallet, "method 'onSelectCoinClick'");
    viewSelectCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike most handlers, this one and onScanClick receive the tapped view as an argument.
        target.onSelectCoinClick(v);
      }
    });
    // Method-only binding; the withdraw-all control is not exposed as a field.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'onWithdrawAllClick'");
    viewWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithdrawAllClick();
      }
    });
    // The scan button is method-only, and its handler receives the tapped view.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onScanClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClick(v);
      }
    });
  }

  /**
   * Releases the bindings; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binding drops its reference to the activity as soon as release begins.
    this.target = null;

    // Every field set by the constructor is cleared, including the six clickable ones.
    target.mTitleBar = null;
    target.mImgIco = null;
    target.mTvName = null;
    target.mTvFullName = null;
    target.mTvReceive = null;
    target.mTvReceiveTip = null;
    target.mTvWithdrawMin = null;
    target.mTvFeeTip = null;
    target.mTvFee = null;
    target.mTvWithdrawAmountTip = null;
    target.mTvWithdrawChangePwTip = null;
    target.mTvBalanceUsable = null;
    target.mTvTagUse = null;
    target.mVWithDraw = null;
    target.mVNotWork = null;
    target.mBtnWithDraw = null;
    target.mVTag = null;
    target.mTvSelectTip = null;
    target.mEtRemarks = null;
    target.mEtAmount = null;
    target.mEtTag = null;
    target.mTvWalletTip = null;
    target.tipsTv = null;
    target.mLlChain = null;
    target.mRvChainList = null;
    target.mTvUserConfirm = null;
    target.mTvWithdrawFeeNotice = null;
    target.mLlFiatInfo = null;
    target.bankName = null;
    target.bankAccNo = null;
    target.bankHolderName = null;
    target.mTvWithdrawTip = null;
    target.mTvExchangeRate = null;
    target.mLlAddressContainer = null;
    target.mTvAddressLabel = null;
    target.mTvAddress = null;
    target.mTvAddressTitle = null;
    target.mTvAmountTitle = null;
    target.mLlSgVASPContainer = null;
    target.mLlWalletAddressContainer = null;
    target.mTvVaspExchange = null;
    target.mEtWalletAddress = null;
    target.mWithTv = null;
    target.mTvActualAmount = null;
    target.mTvActualAmountTip = null;

    // Listeners are detached in a different order from binding, which has no effect here, but each
    // of the nine views must be handled so that none keeps the activity reachable.
    viewTagUse.setOnClickListener(null);
    viewTagUse = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewUserConfirm.setOnClickListener(null);
    viewUserConfirm = null;
    viewFiatInfo.setOnClickListener(null);
    viewFiatInfo = null;
    viewAddressLabel.setOnClickListener(null);
    viewAddressLabel = null;
    viewVaspExchange.setOnClickListener(null);
    viewVaspExchange = null;
    // These last three are the method-only views; these fields are their only references, so this
    // is the only place their listeners are detached.
    viewSelectCoin.setOnClickListener(null);
    viewSelectCoin = null;
    viewWithdrawAll.setOnClickListener(null);
    viewWithdrawAll = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
