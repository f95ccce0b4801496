/*
 * Attaches the deposit screen's views to fields of DepositActivity, and routes taps on seventeen
 * views to listener objects that each receive this binding and the activity. The constructor looks
 * up every view by id under source, so the full layout must already be inflated. An id that is
 * missing, or a view of the wrong type, stops binding with an exception naming the field or
 * method. Each tapped view is also kept in a private field so unbind can detach its listener.
 * unbind then nulls every injected field and listener, and may run only once per binding.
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
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.kyc.widget.IdentityItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class DepositActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null at the start of unbind, and whether it is null
   * tells unbind if the bindings are still live.
   */
  private DepositActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the activity holds the same view as
   * mTvUserConfirm.
   */
  private View viewUserConfirm;

  /**
   * Same view as the activity's mBtnDeposit, kept here so unbind can remove its listener.
   */
  private View viewDeposit;

  /**
   * Same view as the activity's mLlCusBankAccInfo, kept here so unbind can remove its listener.
   */
  private View viewCusBankAccInfo;

  /**
   * This field and the ones below it hold views that are tapped but never injected into the
   * activity, so these references are the only way unbind can reach them.
   */
  private View viewSelectCoin;

  private View viewCopyAddress;

  private View viewCopyTag;

  private View viewCopyBeneName;

  private View viewCopyBeneAddr;

  private View viewCopyBeneCity;

  private View viewCopyBeneCountry;

  private View viewCopyBenePostal;

  private View viewCopyBeneAcc;

  private View viewCopyBankName;

  private View viewCopyBankAddr;

  private View viewCopyBankSwiftCode;

  private View viewCopyReferenceId;

  private View viewSaveQr;

  /**
   * Must run on the main thread because it touches views and sets listeners. Lookups happen in one
   * pass, so a failure part way through leaves earlier fields assigned and later ones untouched.
   */
  @UiThread
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    // Stored first; unbind reads it back to find the activity fields to clear and to detect a
    // repeated call.
    this.target = target;

    // Reused for each clickable view, so one lookup serves both the field cast and the listener
    // registration.
    View view;
    // Each required lookup throws with the quoted description if the id is absent under source,
    // and the AsType form also checks that the view has the given class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.mImgIco = Utils.findRequiredViewAsType(source, R.id.img_ico, "field 'mImgIco'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'mTvFullName'", TextView.class);
    target.mImgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'mImgQrCode'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    // mVDeposit, mVNotWork and mVTag are stored as plain View, so any view type at those ids is
    // accepted.
    target.mVDeposit = Utils.findRequiredView(source, R.id.v_deposit, "field 'mVDeposit'");
    target.mVNotWork = Utils.findRequiredView(source, R.id.v_not_wait, "field 'mVNotWork'");
    target.mTvSelectTip = Utils.findRequiredViewAsType(source, R.id.tv_select_coin_tip, "field 'mTvSelectTip'", TextView.class);
    target.mVTag = Utils.findRequiredView(source, R.id.v_tag, "field 'mVTag'");
    target.mTvTipConfirm = Utils.findRequiredViewAsType(source, R.id.tv_user_tip_confirm, "field 'mTvTipConfirm'", TextView.class);
    target.mTvTipConfirmFiat = Utils.findRequiredViewAsType(source, R.id.tv_user_tip_confirm_fiat, "field 'mTvTipConfirmFiat'", TextView.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_deposit_warning, "field 'mTvWarning'", TextView.class);
    target.mTvWalletTip = Utils.findRequiredViewAsType(source, R.id.tv_wallet_tip, "field 'mTvWalletTip'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.mLlChain = Utils.findRequiredViewAsType(source, R.id.ll_chain, "field 'mLlChain'", LinearLayout.class);
    target.mRvChainList = Utils.findRequiredViewAsType(source, R.id.rv_chain_list, "field 'mRvChainList'", RecyclerView.class);
    target.mLlDeposit = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'mLlDeposit'", LinearLayout.class);
    target.mLlDepositFiat = Utils.findRequiredViewAsType(source, R.id.ll_deposit_fiat, "field 'mLlDepositFiat'", LinearLayout.class);
    target.receiptItemView = Utils.findRequiredViewAsType(source, R.id.receipt_item, "field 'receiptItemView'", IdentityItemView.class);
    target.depositFiatTopStatement = Utils.findRequiredViewAsType(source, R.id.deposit_fiat_top_statement, "field 'depositFiatTopStatement'", TextView.class);
    target.mTvExchangeRate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'mTvExchangeRate'", TextView.class);
    target.mTvFiatFeeInfo = Utils.findRequiredViewAsType(source, R.id.tv_fee_info, "field 'mTvFiatFeeInfo'", TextView.class);
    target.mLlRoutingNum = Utils.findRequiredViewAsType(source, R.id.ll_routing_number, "field 'mLlRoutingNum'", LinearLayout.class);
    target.mTvBeneName = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_name, "field 'mTvBeneName'", TextView.class);
    target.mTvBeneAddr = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_address, "field 'mTvBeneAddr'", TextView.class);
    target.mTvBeneAcc = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_account_number, "field 'mTvBeneAcc'", TextView.class);
    target.mTvRoutingNum = Utils.findRequiredViewAsType(source, R.id.tv_routing_number, "field 'mTvRoutingNum'", TextView.class);
    target.mTvBeneCity = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_city, "field 'mTvBeneCity'", TextView.class);
    target.mTvBeneCountry = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_country, "field 'mTvBeneCountry'", TextView.class);
    target.mTvBenePostal = Utils.findRequiredViewAsType(source, R.id.tv_beneficiary_postal_code, "field 'mTvBenePostal'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankAddr = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'mTvBankAddr'", TextView.class);
    target.mTvBankSwiftCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_swift_code, "field 'mTvBankSwiftCode'", TextView.class);
    target.mTvRefID = Utils.findRequiredViewAsType(source, R.id.tv_reference_id, "field 'mTvRefID'", TextView.class);
    target.mTvRefIDTip = Utils.findRequiredViewAsType(source, R.id.tv_reference_id_tip, "field 'mTvRefIDTip'", TextView.class);
    target.mTvDepositTip = Utils.findRequiredViewAsType(source, R.id.tv_deposit_tip, "field 'mTvDepositTip'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    target.mLlDepositBtn = Utils.findRequiredViewAsType(source, R.id.ll_deposit_btn, "field 'mLlDepositBtn'", LinearLayout.class);
    // The description names both the field and the handler, so a missing id reports both uses in
    // one message.
    view = Utils.findRequiredView(source, R.id.tv_user_confirm, "field 'mTvUserConfirm' and method 'onUserTipConfirmClick'");
    // castView reuses the view found just above instead of searching again, and only checks that
    // it is a TextView.
    target.mTvUserConfirm = Utils.castView(view, R.id.tv_user_confirm, "field 'mTvUserConfirm'", TextView.class);
    viewUserConfirm = view;
    // The view is saved in viewUserConfirm before the listener is set, so unbind holds the exact
    // instance that carries it.
    view.setOnClickListener(new UserTipConfirmClickListener(this, target));
    // Same pattern for the deposit button: one lookup, cast into mBtnDeposit, saved for unbind,
    // then a listener holding this binding and the activity.
    view = Utils.findRequiredView(source, R.id.btn_deposit, "field 'mBtnDeposit' and method 'onDepositClick'");
    target.mBtnDeposit = Utils.castView(view, R.id.btn_deposit, "field 'mBtnDeposit'", Button.class);
    viewDeposit = view;
    view.setOnClickListener(new DepositButtonClickListener(this, target));
    // Injected only: unlike the ll_cus_bank row right after it, ll_comp_bank gets no click
    // listener and no private field.
    target.mLlCompBankAccInfo = Utils.findRequiredViewAsType(source, R.id.ll_comp_bank, "field 'mLlCompBankAccInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_cus_bank, "field 'mLlCusBankAccInfo' and method 'onBankAccRowClick'");
    target.mLlCusBankAccInfo = Utils.castView(view, R.id.ll_cus_bank, "field 'mLlCusBankAccInfo'", LinearLayout.class);
    viewCusBankAccInfo = view;
    view.setOnClickListener(new BankAccRowClickListener(this, target));
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.bankAccNo = Utils.findRequiredViewAsType(source, R.id.bank_account_no, "field 'bankAccNo'", TextView.class);
    target.bankHolderName = Utils.findRequiredViewAsType(source, R.id.bank_holder_name, "field 'bankHolderName'", TextView.class);
    target.mDepositTv = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mDepositTv'", TextView.class);
    // From here on each id is bound only for its click handler, so the activity has no field for
    // these views and only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onSelectCoinClick'");
    viewSelectCoin = view;
    view.setOnClickListener(new SelectCoinClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_address_copy, "method 'onCopyAddressClick'");
    viewCopyAddress = view;
    view.setOnClickListener(new CopyAddressClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_tag_copy, "method 'onCopyTagClick'");
    viewCopyTag = view;
    view.setOnClickListener(new CopyTagClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_benefit_name, "method 'onCopyBeneNameClick'");
    viewCopyBeneName = view;
    view.setOnClickListener(new CopyBeneNameClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_benefit_address, "method 'onCopyBeneAddrClick'");
    viewCopyBeneAddr = view;
    view.setOnClickListener(new CopyBeneAddrClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_benefit_bank_city, "method 'onCopyBeneCityClick'");
    viewCopyBeneCity = view;
    view.setOnClickListener(new CopyBeneCityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_benefit_bank_country, "method 'onCopyBeneCountryClick'");
    viewCopyBeneCountry = view;
    view.setOnClickListener(new CopyBeneCountryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_benefit_bank_postal_code, "method 'onCopyBenePostalClick'");
    viewCopyBenePostal = view;
    view.setOnClickListener(new CopyBenePostalClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_beneficiary_account_number, "method 'onCopyBeneAccClick'");
    viewCopyBeneAcc = view;
    view.setOnClickListener(new CopyBeneAccClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_bank_name, "method 'onCopyBankNameClick'");
    viewCopyBankName = view;
    view.setOnClickListener(new CopyBankNameClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_bank_address, "method 'onCopyBankAddrClick'");
    viewCopyBankAddr = view;
    view.setOnClickListener(new CopyBankAddrClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_bank_swift_code, "method 'onCopyBankSwiftCodeClick'");
    viewCopyBankSwiftCode = view;
    view.setOnClickListener(new CopySwiftCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.copy_bank_reference_id, "method 'onCopyReferenceIDClick'");
    viewCopyReferenceId = view;
    view.setOnClickListener(new CopyReferenceIdClickListener(this, target));
    // This is the last listener set up; unbind detaches it together with the sixteen set before
    // it.
    view = Utils.findRequiredView(source, R.id.iv_bank_save_qr, "method 'onSaveQrClick'");
    viewSaveQr = view;
    view.setOnClickListener(new SaveQrClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a repeat call is rejected even if a later step throws.
    this.target = null;

    // Setting every injected field to null removes the activity's hold on the screen's views;
    // after this the activity must not use them.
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
    target.mTvTipConfirmFiat = null;
    target.mTvWarning = null;
    target.mTvWalletTip = null;
    target.tipsTv = null;
    target.mLlChain = null;
    target.mRvChainList = null;
    target.mLlDeposit = null;
    target.mLlDepositFiat = null;
    target.receiptItemView = null;
    target.depositFiatTopStatement = null;
    target.mTvExchangeRate = null;
    target.mTvFiatFeeInfo = null;
    target.mLlRoutingNum = null;
    target.mTvBeneName = null;
    target.mTvBeneAddr = null;
    target.mTvBeneAcc = null;
    target.mTvRoutingNum = null;
    target.mTvBeneCity = null;
    target.mTvBeneCountry = null;
    target.mTvBenePostal = null;
    target.mTvBankName = null;
    target.mTvBankAddr = null;
    target.mTvBankSwiftCode = null;
    target.mTvRefID = null;
    target.mTvRefIDTip = null;
    target.mTvDepositTip = null;
    target.mEtAmount = null;
    target.mEtRemarks = null;
    target.mLlDepositBtn = null;
    target.mTvUserConfirm = null;
    target.mBtnDeposit = null;
    target.mLlCompBankAccInfo = null;
    target.mLlCusBankAccInfo = null;
    target.bankName = null;
    target.bankAccNo = null;
    target.bankHolderName = null;
    target.mDepositTv = null;

    // Each view loses its listener, and with it the listener's references to this binding and the
    // activity, before the view reference itself is dropped; doing these in the other order would
    // leave nothing to call setOnClickListener on.
    viewUserConfirm.setOnClickListener(null);
    viewUserConfirm = null;
    viewDeposit.setOnClickListener(null);
    viewDeposit = null;
    viewCusBankAccInfo.setOnClickListener(null);
    viewCusBankAccInfo = null;
    viewSelectCoin.setOnClickListener(null);
    viewSelectCoin = null;
    viewCopyAddress.setOnClickListener(null);
    viewCopyAddress = null;
    viewCopyTag.setOnClickListener(null);
    viewCopyTag = null;
    viewCopyBeneName.setOnClickListener(null);
    viewCopyBeneName = null;
    viewCopyBeneAddr.setOnClickListener(null);
    viewCopyBeneAddr = null;
    viewCopyBeneCity.setOnClickListener(null);
    viewCopyBeneCity = null;
    viewCopyBeneCountry.setOnClickListener(null);
    viewCopyBeneCountry = null;
    viewCopyBenePostal.setOnClickListener(null);
    viewCopyBenePostal = null;
    viewCopyBeneAcc.setOnClickListener(null);
    viewCopyBeneAcc = null;
    viewCopyBankName.setOnClickListener(null);
    viewCopyBankName = null;
    viewCopyBankAddr.setOnClickListener(null);
    viewCopyBankAddr = null;
    viewCopyBankSwiftCode.setOnClickListener(null);
    viewCopyBankSwiftCode = null;
    viewCopyReferenceId.setOnClickListener(null);
    viewCopyReferenceId = null;
    viewSaveQr.setOnClickListener(null);
    viewSaveQr = null;
  }
}
