/*
 * Drives a withdrawal screen that sends an asset either on-chain to an address or, on the fiat
 * chain, to a bank account. An asset comes from the intent or the coin picker; buildChainList
 * turns its chains into tabs, selectChain swaps in the per-chain asset, and refreshWithdrawView
 * plus applyChainMode redraw balance, limits, fees and which input rows are visible. Shared fields
 * such as selectedChainIndex, asset, withdrawAddress, vasp, minWithdraw and maxWithdraw tie these
 * steps to updateWithdrawButton and the submit methods. Child screens and dialogs report back
 * through onActivityResult request codes, and submission can detour through a verification screen
 * (code 5) before calling the MobileApi withdraw endpoints.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.NumberUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.asset.BankAccountManager;
import com.dorsadex.exchange.module.assets.widget.SpacingItemDecoration;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.AssetChains;
import com.dorsadex.exchange.module.bean.BankAccount;
import com.dorsadex.exchange.module.bean.DepositWithdrawFee;
import com.dorsadex.exchange.module.bean.FiatCurrency;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.NotabeneVASP;
import com.dorsadex.exchange.module.bean.WithdrawAddress;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.VerifyResidentAddressDialog;
import com.dorsadex.exchange.module.global.dialog.WithdrawConfirmDialog;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the binder for the chain-tab RecyclerAdapter, so tab rows are created and drawn by
 * createViewHolder and bindViewHolder below.
 */
public class WithdrawActivity extends FBaseActivity implements ViewHolderBinder<String, WithdrawActivity.ChainKeyHolder> {
    @BindView(R.id.mLlWalletAddressContainer)
    LinearLayout mLlWalletAddressContainer;
    @BindView(R.id.mTvFullName)
    TextView mTvFullName;
    @BindView(R.id.mTvSelectTip)
    TextView mTvSelectTip;
    @BindView(R.id.mTitleBar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.mVNotWork)
    View mVNotWork;
    @BindView(R.id.mBtnWithDraw)
    Button mBtnWithDraw;
    @BindView(R.id.mTvWithdrawChangePwTip)
    TextView mTvWithdrawChangePwTip;
    @BindView(R.id.mTvAddressTitle)
    TextView mTvAddressTitle;
    @BindView(R.id.mLlAddressContainer)
    LinearLayout mLlAddressContainer;
    @BindView(R.id.mTvAddressLabel)
    TextView mTvAddressLabel;
    @BindView(R.id.mTvAddress)
    TextView mTvAddress;
    @BindView(R.id.mEtTag)
    EditText mEtTag;
    @BindView(R.id.mVTag)
    View mVTag;
    @BindView(R.id.mEtAmount)
    EditText mEtAmount;
    @BindView(R.id.mTvReceive)
    TextView mTvReceive;
    @BindView(R.id.mTvReceiveTip)
    TextView mTvReceiveTip;
    @BindView(R.id.mTvBalanceUsable)
    TextView mTvBalanceUsable;
    @BindView(R.id.mTvWithdrawMin)
    TextView mTvWithdrawMin;
    @BindView(R.id.mTvFee)
    TextView mTvFee;
    @BindView(R.id.mTvWithdrawFeeNotice)
    TextView mTvWithdrawFeeNotice;
    @BindView(R.id.mTvFeeTip)
    TextView mTvFeeTip;
    @BindView(R.id.mWithTv)
    TextView mWithTv;
    @BindView(R.id.mTvWithdrawAmountTip)
    TextView mTvWithdrawAmountTip;
    @BindView(R.id.mTvTagUse)
    TextView mTvTagUse;
    @BindView(R.id.mTvUserConfirm)
    TextView mTvUserConfirm;
    @BindView(R.id.mTvWithdrawTip)
    TextView mTvWithdrawTip;
    @BindView(R.id.mTvWalletTip)
    TextView mTvWalletTip;
    @BindView(R.id.mRvChainList)
    RecyclerView mRvChainList;
    @BindView(R.id.mImgIco)
    ImageView mImgIco;
    @BindView(R.id.mLlChain)
    LinearLayout mLlChain;
    @BindView(R.id.mTvExchangeRate)
    TextView mTvExchangeRate;
    @BindView(R.id.mLlFiatInfo)
    LinearLayout mLlFiatInfo;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.bankAccNo)
    TextView bankAccNo;
    @BindView(R.id.bankHolderName)
    TextView bankHolderName;
    @BindView(R.id.mEtRemarks)
    EditText mEtRemarks;
    @BindView(R.id.mEtWalletAddress)
    EditText mEtWalletAddress;
    @BindView(R.id.mTvVaspExchange)
    TextView mTvVaspExchange;
    @BindView(R.id.tipsTv)
    TextView tipsTv;
    /**
     * Tab labels in adapter order; the fiat chain is stored under the localized asset_type_fiat
     * string, which is how isFiatChainSelected and onWithdrawClick recognise it. Indexed by
     * selectedChainIndex.
     */
    List<String> chainNames;
    /**
     * Fee rules, withdrawability and minimum for the fiat chain; when it is null the fee round-up
     * falls back to 0 digits and the minimum text is left empty.
     */
    FiatCurrency fiatCurrency;
    /**
     * VASP picked through request code 8; picking it clears withdrawAddress, and picking a saved
     * address (code 2) or another tab clears it again, so at most one of the two is set.
     */
    NotabeneVASP vasp;
    String withdrawFee;
    String minimumWithdraw;
    @BindView(R.id.mTvAmountTitle)
    TextView mTvAmountTitle;
    @BindView(R.id.mTvActualAmount)
    TextView mTvActualAmount;
    @BindView(R.id.mTvActualAmountTip)
    TextView mTvActualAmountTip;
    @BindView(R.id.mLlSgVASPContainer)
    LinearLayout mLlSgVASPContainer;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mVWithDraw)
    View mVWithDraw;

    /**
     * Formats amounts with up to 8 optional decimal places for balance and receive texts.
     */
    private final DecimalFormat amountFormat = NumberFormatUtils.createOptionalFormat(8);
    private final DecimalFormat rateFormat = NumberFormatUtils.createDecimalFormat(2);
    private final AssetListener assetListener = new AssetsCallback(this);
    /**
     * Mirrored into the selected state of mTvUserConfirm, which is what updateWithdrawButton and
     * onWithdrawClick actually check.
     */
    private boolean userConfirmed = false;
    /**
     * Parsed from the balance in refreshWithdrawView; a failed parse leaves the previous value
     * (initially 0), which then caps the amount in updateWithdrawButton.
     */
    private double maxWithdraw;
    /**
     * Set by updateMinAmount; like maxWithdraw, an unparsable minimum keeps the old value.
     */
    private double minWithdraw;
    int selectedChainIndex = 0;
    /**
     * Chain label to chain code; for the fiat label the value is also used as the fiat currency
     * code in the confirm dialog and exchange-rate text.
     */
    private Map<String, String> chainCodes;
    /**
     * 初始选中的链名
     */
    private String initialChainName = "";
    Asset asset;
    // 选中的提币地址
    WithdrawAddress withdrawAddress = null;
    /**
     * Per-chain Asset keyed by tab label; buildChainList only inserts the fiat entry itself, and
     * selectChain inserts a copied asset for any label still missing.
     */
    Map<String, Asset> assetsByChain;

    private RecyclerAdapter<String, ChainKeyHolder> chainAdapter;
    /**
     * Replaced by buildChainList with one sized to the chain count; the old one is removed first
     * so spacing does not accumulate across rebuilds.
     */
    private SpacingItemDecoration itemDecoration = new SpacingItemDecoration(20, 0);

    /**
     * Filled only in applyChainMode from BankAccountManager's selection; an account picked through
     * request code 7 reaches this field the next time applyChainMode runs, for example in
     * onResume.
     */
    private BankAccount bankAccount;

    /**
     * Resets address, amount and tag, then decides whether the withdraw controls show. Fiat tabs
     * whose currency is not withdrawable and non-withdrawable assets return early with the
     * not-work message; vote currencies hide the controls but still fall through, so their balance
     * and limits are filled in.
     */
    final void refreshWithdrawView() {
        if (withdrawAddress != null) {
            mTvAddressLabel.setText(withdrawAddress.getFund_extra());
            mTvAddress.setText(withdrawAddress.getFund_uid());
        } else {
            mTvAddressLabel.setText("");
            mTvAddress.setText("");
        }
        mEtAmount.setText("");
        mEtTag.setText("");

        // Without an asset there is nothing to show beyond the cleared fields.
        if (asset == null) {
            return;
        }

        final String currencyName = asset.getCurrency();
        // Only wicc and icx get the extra tag warning, formatted with the upper-cased currency
        // name.
        if ("wicc".equalsIgnoreCase(currencyName) || "icx".equalsIgnoreCase(currencyName)) {
            String tip = String.format(getString(R.string.withdraw_transfer_tag_tips), currencyName.toUpperCase());
            tipsTv.setText(tip);
            tipsTv.setVisibility(View.VISIBLE);
        } else {
            tipsTv.setVisibility(View.GONE);
        }
        //法币币种
        if (isFiatChainSelected()) {
            if (fiatCurrency != null && !fiatCurrency.isWithdrawable()) {
                mVWithDraw.setVisibility(View.GONE);
                mBtnWithDraw.setVisibility(View.GONE);
                mTvUserConfirm.setVisibility(View.GONE);
                mVNotWork.setVisibility(View.VISIBLE);
                mTvWalletTip.setText(R.string.asset_withdraw_not_work);
                return;
            }
        }
        if (asset.isVote_currency()) {
            mVWithDraw.setVisibility(View.GONE);
            mBtnWithDraw.setVisibility(View.GONE);
            mTvUserConfirm.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.VISIBLE);
            mTvWalletTip.setText(R.string.txt_notify_vote_currency_withdraw);
        } else if (asset.isWithdrawable()) {
            mVWithDraw.setVisibility(View.VISIBLE);
            mBtnWithDraw.setVisibility(View.VISIBLE);
            mTvUserConfirm.setVisibility(View.VISIBLE);
            mVNotWork.setVisibility(View.GONE);
        } else {
            mVWithDraw.setVisibility(View.GONE);
            mBtnWithDraw.setVisibility(View.GONE);
            mTvUserConfirm.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.VISIBLE);
            mTvWalletTip.setText(R.string.asset_withdraw_not_work);
            return;
        }
        final String balance = asset.getBalance();
        // An empty balance is shown as a fixed 8-decimal zero; parsing it below may throw, which
        // is swallowed and leaves maxWithdraw unchanged.
        if (TextUtils.isEmpty(balance)) {
            mTvBalanceUsable.setText("0.00000000");
        } else {
            mTvBalanceUsable.setText(NumberFormatUtils.format(asset.getBalance(), amountFormat));
        }
        try {
            maxWithdraw = NumberParser.parseDouble(balance);
        } catch (Exception ignored) {
        }
        mTvReceive.setText("0");
        setFeeText("0");
        setActualAmount("0");
        mTvExchangeRate.setText("");
        mTvReceive.setVisibility(View.VISIBLE);
        mTvReceiveTip.setVisibility(View.VISIBLE);

        // Runs after the amount was cleared, so the button ends up disabled here in every branch,
        // because an empty amount fails that check.
        updateWithdrawButton();

        Members members = MemberSession.getInstance().getMember();
        if (members != null) {
            String h24_withdraw_max_tip = getResources().getString(R.string.withdraw_usdt_limit_tip);
            String limit = "";
            // The limit part is only filled when the 24-hour maximum exceeds 1000; e.g. used "120"
            // with max "800" gives "120/ USDT", with max "5000" gives "120/" plus the formatted
            // 5000 and " USDT".
            if (NumberParser.parseFloat(members.getH24_withdraw_max()) > 1000) {
                limit = NumberUtils.formatAmount(members.getH24_withdraw_max());
            }
            h24_withdraw_max_tip  = String.format(h24_withdraw_max_tip, members.getWithdraw_amount_h24() + "/" + limit + " USDT");
            mTvWithdrawAmountTip.setText(h24_withdraw_max_tip);
        }
    }

    /**
     * Puts the fee notice and password tip into their non-fiat form; applyChainMode(true) switches
     * them to the fiat form.
     */
    final void hideFeeNotice() {
        mTvWithdrawFeeNotice.setVisibility(View.GONE);
        mTvWithdrawChangePwTip.setText(R.string.txt_withdraw_change_pw_tip);
    }

    /**
     * Compares the label at selectedChainIndex with the localized fiat label, case-insensitively;
     * a null list or an index past the end counts as not fiat.
     */
    private boolean isFiatChainSelected() {
        if (chainNames != null) {
            if (chainNames.size() > selectedChainIndex) {
                if (chainNames.get(selectedChainIndex).equalsIgnoreCase(AppContext.getContext().getString(R.string.asset_type_fiat))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fetches assets, then takes the cached "usdc" asset and uses the code of its first FIAT chain
     * to request fiat currencies, answered by WithdrawFiatCurrencyCallback. An empty result, a
     * missing asset or no chains stops quietly, leaving fiatCurrency as it was.
     */
    private void fetchFiatChainCode() {
        AssetManager.getInstance().requestAssets(assets1 -> {
            if (CommonUtils.isEmpty(assets1)) {
                return;
            }
            Asset asset = AssetCache.getInstance().getAssetsByCode().get("usdc");
            if (asset == null) {
                return;
            }
            if (CommonUtils.isEmpty(asset.getChains())) {
                return;
            }
            for (AssetChains chain : asset.getChains()) {
                if ("FIAT".equalsIgnoreCase(chain.getChain())) {
                    MobileApi.instance.getFiatCurrencies(chain.getCode()).enqueue(new WithdrawFiatCurrencyCallback(WithdrawActivity.this));
                    break;
                }
            }
        });
    }


    /**
     * Fills the fiat fee notice from the fee rules; the percentage is a fraction times 100 with
     * trailing zeros stripped, e.g. 0.015 becomes "1.5%", and toPlainString keeps whole values
     * such as 10 from printing in exponent form.
     */
    private void showWithdrawFee() {
        DepositWithdrawFee fee = CurrencyValuation.getWithdrawFee(fiatCurrency);
        if (fee == null) {
            return;
        }

        int feeRoundUp = 0;
        if (fiatCurrency != null) {
            feeRoundUp = fiatCurrency.getFee_round_up();
        }

        BigDecimal handlingFeePercent = NumberParser.toBigDecimal(fee.getHandling_fee_percent());
        handlingFeePercent = handlingFeePercent.multiply(BigDecimal.valueOf(100)).stripTrailingZeros();

        mTvWithdrawFeeNotice.setText(String.format(AppContext.getContext().getString(R.string.withdraw_fee_notice_msg),
                fee.getFixed_fee(), handlingFeePercent.toPlainString() + "%", fee.getMax_handling_fee(), "" + feeRoundUp));
    }

    @Override
    public void finish() {
        // Dismisses this activity's dialogs before finishing so none are left attached to a
        // closing window.
        DialogUtils.dismissAll(this);
        super.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 closes the screen whatever the result code is.
        if (1 == requestCode) {
            finish();
            return;
        }

        if (resultCode != RESULT_OK) {
            // Cancelling the coin picker while no asset is loaded closes the screen, since nothing
            // else can be shown.
            if (asset == null && 3 == requestCode) {
                finish();
            }
            return;
        }

        switch (requestCode) {
            // 选择币种
            case 3: {
                final Asset asset = data.getParcelableExtra("extra_asset");
                if (asset == null) {
                    finish();
                    return;
                }
                // A new coin drops the previous address and VASP, then rebuilds header and tabs;
                // the first tab is selected, and selectChain refreshes the view again with that
                // chain's asset.
                this.asset = asset;
                withdrawAddress = null;
                vasp = null;
                withdrawFee = this.asset.getWithdraw_fee();
                minimumWithdraw = this.asset.getMinimum_withdraw_amount();

                updateAssetHeader();
                buildChainList();
                hideFeeNotice();
                refreshWithdrawView();
                if (chainNames != null && chainNames.size() > 0) {
                    selectedChainIndex = 0;
                    selectChain(chainNames.get(0));
                }
                break;
            }
            // 选择提币地址
            case 2: {
                if (data == null) {
                    return;
                }
                withdrawAddress = data.getParcelableExtra("extra_address");
                //默认地址选中了 vapsexchange 就清空
                vasp = null;
                if (withdrawAddress != null) {
                    // The label goes to mTvAddressLabel and the extracted address to mTvAddress,
                    // which onWithdrawClick reads as the destination.
                    mTvAddressLabel.setText(withdrawAddress.getFund_extra());
                    mTvAddress.setText(CurrencyValuation.extractAddress(withdrawAddress.getFund_uid()));
                    //默认地址选中了，就把 mTvVaspExchange 清空
                    mTvVaspExchange.setText("");
                    //默认地址选中了，就不显示 mLlWalletAddressContainer
                    mEtWalletAddress.setText("");
                    mLlWalletAddressContainer.setVisibility(View.GONE);

                }
                break;
            }
            // 扫码结果
            case 4: {
                String address = data.getStringExtra("result");
                if (!TextUtils.isEmpty(address)) {
                    // Strips a "bitcoin:" or "ethereum:" scheme by keeping the second
                    // colon-separated part, e.g. "bitcoin:abc" becomes "abc"; any later
                    // colon-separated parts are dropped.
                    if (address.startsWith("bitcoin:")) {
                        String[] arr = address.split(":");
                        if (arr.length >= 2) {
                            address = arr[1];
                        }
                    } else if (address.startsWith("ethereum:")) {
                        String[] arr = address.split(":");
                        if (arr.length >= 2) {
                            address = arr[1];
                        }
                    }
                    mEtWalletAddress.setText(CurrencyValuation.extractAddress(address));
                }
                break;
            }
            // 安全验证后提交提币
            case 5: {
                if (data == null) {
                    return;
                }
                // The verification screen returns a type and code that are passed on with the
                // withdrawal request.
                boolean success = data.getBooleanExtra("param_verify_success", false);
                if (!success) {
                    return;
                }
                if (isFiatChainSelected()) {
                    final String type = data.getStringExtra("type");
                    final String code = data.getStringExtra("code");
                    submitFiatWithdraw(type, code);
                    break;
                } else {
                    final String type = data.getStringExtra("type");
                    final String code = data.getStringExtra("code");
                    // A null address makes submitWithdraw read address, amount and tag from the
                    // fields again, since nothing from onWithdrawClick survives the round trip.
                    submitWithdraw(null,null,null,null,type, code);
                }
                break;
            }
            // 提币确认结果
            case 6: {
                if (data == null) {
                    return;
                }
                boolean success = data.getBooleanExtra("param_verify_success", false);
                if (!success) {
                    return;
                }
                // A confirmed withdrawal opens the result screen and closes this one.
                WithdrawalResultActivity.start(this, true);
                finish();
                break;
            }
            // 选择银行账户
            case 7:
                if (data != null) {
                    BankAccount bankAccount = data.getParcelableExtra("BANK_ACC");
                    bankName.setText(bankAccount.getBank_name());
                    bankAccNo.setText(bankAccount.getBeneficiary_account_number());
                    bankHolderName.setText(bankAccount.getBeneficiary_name());
                    // Storing the account in BankAccountManager is what updateWithdrawButton and
                    // submitFiatWithdraw read.
                    BankAccountManager.getInstance().setSelectedAccount(bankAccount);
                    updateWithdrawButton();
                }
                break;
            // 选择 VASP
            case 8:
                if (data != null) {
                    vasp = data.getParcelableExtra("NOTABENE_VASP");
                    //选中 vapsexchange 将default address 清空
                    //选中 vapsexchange 必须显示 mLlWalletAddressContainer
                    withdrawAddress = null;
                    // The typed wallet address is cleared and its row shown, because in VASP mode
                    // the destination is typed rather than picked from saved addresses.
                    mTvVaspExchange.setText(vasp.getName());
                    mEtWalletAddress.setText("");
                    mLlWalletAddressContainer.setVisibility(View.VISIBLE);
                    mTvAddressLabel.setText("");
                    mTvAddress.setText("");
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.mTvAddressLabel})
    public void onAddressClick() {
        AppAnalytics.logTrigger(4034);
        // Members whose Ixsafen nationality is "SGP" and who lack a valid geographic address must
        // pass the resident-address dialog first; everyone else goes to the address manager for
        // the current chain with request code 2.
        if (MemberSession.getInstance().getMember().getIxsafen() != null && "SGP".equalsIgnoreCase(MemberSession.getInstance().getMember().getIxsafen().getNationality())
                && !MemberSession.getInstance().getMember().isHas_valid_geographic_address()
                ) {
            BaseDialogFragment dialog = VerifyResidentAddressDialog.show(this);
            if (dialog == null) {
                return;
            }
            dialog.setOnDialogFragmentResultListener(new WithdrawAddressDialogListener(this));
        } else {
            if (chainNames != null && chainNames.size() > 0) {
                AddressMngActivity.start(this, 2, asset, chainNames.get(selectedChainIndex));
            }
        }


    }

    @OnClick({R.id.mLlFiatInfo})
    public void onBankAccRowClick() {
        // The chosen account comes back through request code 7.
        BankAccManageActivity.launchForResult(this, 7);
    }

    @Override
    protected void onDestroy() {
        // Undoes the listener registration from initData and clears the shared bank selection so a
        // later withdrawal starts without a preselected account.
        AssetManager.getInstance().removeListener(this.assetListener);
        BankAccountManager.getInstance().clearSelectedAccount();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        // With no asset restored there is nothing to rebuild, so the screen closes instead of
        // restoring view state.
        if (asset == null) {
            finish();
        } else {
            super.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplying the current chain mode redraws all mode-dependent views when returning to the
        // screen.
        if (chainNames != null && chainNames.size() > selectedChainIndex) {
            applyChainMode(isFiatChainSelected());
        } else {
            applyChainMode(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @OnClick({R.id.btn_wallet_scan})
    public void onScanClick(View view) {

        // The scanner is started with code 4 only when every listed permission is granted; a
        // denial shows a toast instead.
        final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Added to disposables so the permission subscription is tracked with the activity's other
        // subscriptions.
        disposables.add(new RxPermissions(this).request(PERMISSIONS_STORAGE
        ).subscribe(aBoolean -> {
            if (aBoolean) {
                ScanActivity.startScan(WithdrawActivity.this, 4);
            } else {
                ToastUtils.showShort(R.string.permission_denied);
            }
        }));



    }

    @OnClick({R.id.rl_coin})
    public void onSelectCoinClick(View view) {
        SelectCoinActivity.startForResult(this, 3, R.string.text_alert_select_coin);
    }

    @OnClick({R.id.mTvTagUse})
    public void onTagUseClick() {
        // b is the state before the toggle: turning "no tag" on disables the tag field and fills
        // it with the hint text, which the submit paths ignore because they blank the tag while
        // this view is selected.
        boolean b = mTvTagUse.isSelected();
        mTvTagUse.setSelected(!b);
        if (b) {
            mEtTag.setText("");
            mEtTag.setEnabled(true);
            mEtTag.setTextColor(getResources().getColor(R.color.gray10));
        } else {
            mEtTag.setText(R.string.txt_deposit_tag_hint);
            mEtTag.setEnabled(false);
            mEtTag.setTextColor(getResources().getColor(R.color.gray4));
        }
    }

    @OnClick({R.id.mTvUserConfirm})
    public void onUserTipConfirmClick() {
        userConfirmed = !userConfirmed;
        mTvUserConfirm.setSelected(userConfirmed);
        updateWithdrawButton();
    }


    @OnClick({R.id.mTvVaspExchange})
    public void onVASPRowClick() {
        if (MemberSession.getInstance().getMember().getIxsafen() != null && "SGP".equalsIgnoreCase(MemberSession.getInstance().getMember().getIxsafen().getNationality())
                && !MemberSession.getInstance().getMember().isHas_valid_geographic_address()
                ) {
            BaseDialogFragment dialog = VerifyResidentAddressDialog.show(this);
            if (dialog == null) {
                return;
            }
            dialog.setOnDialogFragmentResultListener(new WithdrawAddressPromptListener(this));
        } else {
            VASPSelectActivity.start(this, 8);
        }
    }

    @OnClick({R.id.mTvWithdrawMax})
    public void onWithdrawAllClick() {
        AppAnalytics.logTrigger(4036);

        // Puts the raw balance string in the amount field, unformatted.
        mEtAmount.setText(asset.getBalance());
    }

    /**
     * The fiat path opens a confirm dialog built from the bankAccount field and the fiat chain
     * code. Other chains need a saved address, or, when the VASP row is shown, a VASP plus a typed
     * wallet address. Submission goes straight to submitWithdraw only when showTwoFactorVerify returns
     * false. 5 is the request code handled in onActivityResult.
     */
    @OnClick({R.id.mBtnWithDraw})
    public void onWithdrawClick() {
        AppAnalytics.logTrigger(4035);

        final Members user = MemberSession.getInstance().getMember();
        if (user == null) {
            return;
        }
        //24小时内有安全设置变更，限制提币
        if (user.isH24_security_change()) {
            ToastUtils.show(R.string.text_have_a_change);
            return;
        }

        // The fiat tab skips the address checks and instead needs an amount, a bankAccount and a
        // fiat code before the confirm dialog opens; the dialog listener continues the flow.
        if (chainNames != null) {
            if (chainNames.size() > selectedChainIndex) {
                if (chainNames.get(selectedChainIndex)
                        .equalsIgnoreCase(AppContext.getContext().getString(R.string.asset_type_fiat))) {
                    final String amount = mEtAmount.getText().toString();
                    if (TextUtils.isEmpty(amount)) {
                        return;
                    }
                    if (bankAccount == null) {
                        return;
                    }
                    // The fiat code stored for the localized fiat label is shown next to the
                    // amount, e.g. "100 " plus the code.
                    String currency = chainCodes.get(AppContext.getContext().getString(R.string.asset_type_fiat));
                    if (currency == null) {
                        return;
                    }
                    BaseDialogFragment dialog = WithdrawConfirmDialog.show(this, amount + " " + currency,
                            mTvExchangeRate.getText().toString(), bankAccount.getBank_name(),
                            bankAccount.getBeneficiary_name(),
                            bankAccount.getBeneficiary_account_number(), bankAccount.getBank_swift_code());
                    if (dialog == null) {
                        return;
                    }
                    dialog.setOnDialogFragmentResultListener(new WithdrawAuthDialogListener(this));
                    return;
                }
            }
        }

        String address = mTvAddress.getText().toString();

        if (TextUtils.isEmpty(address)) {
            // 地址为空，就只允许选中VAPS的情况
            if (mLlSgVASPContainer.getVisibility() == View.VISIBLE) {
                if (vasp == null) {
                    return;
                }
                address = mEtWalletAddress.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    return;
                }
            } else {
                return;
            }
        }

        String amount = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        String tag = mEtTag.getText().toString();
        // A selected "no tag" toggle sends an empty tag; otherwise an asset that requires a memo
        // blocks submission until one is typed.
        if (mTvTagUse.isSelected()) {
            tag = "";
        } else if (asset.isRequire_memo() && TextUtils.isEmpty(tag)) {
            return;
        }
        if (!mTvUserConfirm.isSelected()) {
            return;
        }
        // Passed along so the request ties the withdrawal to the chosen VASP.
        String vaspDid = null;
        // 如果VASP选中的话，就需要把VASP对应的DID传过去
        if (vasp != null) {
            vaspDid = vasp.getDid();
        }

        if (!MemberSession.getInstance().showTwoFactorVerify(this, 5)) {
            submitWithdraw(address, amount, tag, vaspDid, null, null);
        }

    }

    /**
     * Adds the same ": " prefix that setFeeText uses for the fee.
     */
    private void setActualAmount(String text) {
        mTvActualAmount.setText(String.format(": %s", text));
    }

    /**
     * Enables the button only when every check passes; each failing check disables it and returns.
     * Fiat needs a selected bank account; other chains need a saved address, or a VASP plus a
     * typed wallet address. The amount must parse and lie in the inclusive range from minWithdraw
     * to maxWithdraw: with min 2 and balance 10, "1.5" and "10.01" disable, "2" and "10" pass.
     */
    final void updateWithdrawButton() {
        if (isFiatChainSelected()) {
            if (BankAccountManager.getInstance().getSelectedAccount() == null) {
                mBtnWithDraw.setEnabled(false);
                return;
            }
        } else {
            String address = mTvAddress.getText().toString();
            if (TextUtils.isEmpty(address)) {
                if (vasp == null) {
                    mBtnWithDraw.setEnabled(false);
                    return;
                } else {
                    if (TextUtils.isEmpty(mEtWalletAddress.getText().toString())) {
                        mBtnWithDraw.setEnabled(false);
                        return;
                    }
                }
            }
        }

        String amount = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            mBtnWithDraw.setEnabled(false);
            return;
        }

        try {
            final double num = NumberParser.parseDouble(amount);

            if (num < minWithdraw || num > maxWithdraw) {
                mBtnWithDraw.setEnabled(false);
                return;
            }
        } catch (Exception e) {
            mBtnWithDraw.setEnabled(false);
            return;
        }

        // With no asset the button stays disabled; otherwise the memo must be satisfied (not
        // required, toggled off, or typed) and the confirmation ticked.
        String tag = mEtTag.getText().toString();
        boolean tagUse = mTvTagUse.isSelected();
        if (null != asset && (!asset.isRequire_memo() || tagUse || !TextUtils.isEmpty(tag))) {
            if (!mTvUserConfirm.isSelected()) {
                mBtnWithDraw.setEnabled(false);
                return;
            }
            mBtnWithDraw.setEnabled(true);
        } else {
            mBtnWithDraw.setEnabled(false);
        }
    }

    /**
     * Clears and refills chainNames, assetsByChain and chainCodes from the asset's chains, so a
     * new coin leaves no stale tabs. The fiat chain gets the localized label and the asset itself;
     * every other chain keeps its name and starts a detail request. Tabs map one-to-one to chains,
     * so chain index i is also the tab index.
     */
    private void buildChainList() {
        if (chainNames == null) {
            chainNames = new ArrayList<>();
        } else {
            chainNames.clear();
        }
        if (null == assetsByChain) {
            assetsByChain = new HashMap<>();
        } else {
            assetsByChain.clear();
        }
        if (null == chainCodes) {
            chainCodes = new HashMap<>();
        } else {
            chainCodes.clear();
        }
        if (null == asset) {
            return;
        }

        // No chains, or a first chain without a name, hides the tab row and leaves the lists
        // empty, so callers that check for a non-empty chainNames skip selectChain.
        if (asset.getChains().size() == 0 || asset.getChains().get(0).getChain() == null) {
            mLlChain.setVisibility(View.GONE);
        } else {
            mLlChain.setVisibility(View.VISIBLE);
            for (int i = 0; i < asset.getChains().size(); i++) {
                AssetChains chains = asset.getChains().get(i);
                if (chains.getChain().equalsIgnoreCase("fiat")) {
                    chainNames.add(AppContext.getContext().getString(R.string.asset_type_fiat));
                    assetsByChain.put(AppContext.getContext().getString(R.string.asset_type_fiat), asset);
                    // 将FIAT的charcode换成chain的code
                    chainCodes.put(AppContext.getContext().getString(R.string.asset_type_fiat), chains.getCode());
                    // A requested "fiat" selects this tab; once initialChainName is reset, the
                    // generic match below cannot match again.
                    if (initialChainName.equalsIgnoreCase("fiat")) {
                        // 当前选择的条目索引
                        selectedChainIndex = i;
                        initialChainName = "";
                    }
                } else {
                    chainNames.add(chains.getChain());
                    // 将FIAT以外的charcode换成chain的code
                    chainCodes.put(chains.getChain(), chains.getCode());
                    // 加载该链的币种详情
                    loadChainDetail(chains.getChain(), chains.getCode());
                }

                if (initialChainName.equalsIgnoreCase(chains.getChain())) {
                    // 当前选择的条目索引
                    selectedChainIndex = i;
                    initialChainName = "";
                }
            }

            mRvChainList.removeItemDecoration(itemDecoration);
            itemDecoration = new SpacingItemDecoration(20, chainNames.size());
            mRvChainList.addItemDecoration(itemDecoration);
            // A fresh adapter is attached on every rebuild and filled with the new labels.
            chainAdapter = new RecyclerAdapter<String, ChainKeyHolder>(this);
            mRvChainList.setAdapter(chainAdapter);
            chainAdapter.replaceItems(chainNames);
        }
    }

    private void updateAssetHeader() {
        // Without an asset all controls are hidden and the coin picker opens straight away with
        // request code 3; cancelling it closes the screen through onActivityResult.
        if (asset == null) {
            mVWithDraw.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.GONE);
            mBtnWithDraw.setVisibility(View.GONE);
            mTvUserConfirm.setVisibility(View.GONE);
            mTvSelectTip.setVisibility(View.VISIBLE);
            // Chinese locales get a slightly larger hint text, 15 against 14.
            if (MarketDataManager.getInstance().isZhCn() || MarketDataManager.getInstance().isTraditionalChinese()) {
                mTvSelectTip.setTextSize(15);
            } else {
                mTvSelectTip.setTextSize(14);
            }
            SelectCoinActivity.startForResult(this, 3, R.string.text_alert_select_coin);
            return;
        }
        mBtnWithDraw.setVisibility(View.VISIBLE);
        mTvUserConfirm.setVisibility(View.VISIBLE);
        mTvSelectTip.setVisibility(View.GONE);
        final String currencyName = asset.getCurrency();
        // Titles use the upper-cased currency, trimmed to the part before any dash by
        // setAssetTitles.
        setAssetTitles(currencyName.toUpperCase());
        mTvFullName.setText(asset.getReadable_name());
        ImageLoader.load(mImgIco, CurrencyValuation.getCurrencyIconUrl(currencyName), R.drawable.bg_grey_circle_oval);
    }

    /**
     * Needs selectedChainIndex set first, since notifyDataSetChanged redraws tab highlights from
     * it. A known label swaps in that chain's asset and its usdt/usdc hint; an unknown label gets
     * a copy of the current asset named after the chain with fee "1.0" and minimum "2.0", stored
     * so later selections reuse it. Then the view is refreshed and the fiat or non-fiat mode
     * applied.
     */
    public void selectChain(String chainName) {
        chainAdapter.notifyDataSetChanged();
        if (assetsByChain != null) {
            if (assetsByChain.containsKey(chainName)) {
                asset = assetsByChain.get(chainName);
                // Matched by substring, so any currency code containing "usdt-eun20" or
                // "usdc-eun20" shows the hint.
                if (asset.getCurrency().contains("usdt-eun20")) {
                    mWithTv.setVisibility(View.VISIBLE);
                    mWithTv.setText(R.string.withdraw_usdt_tips);
                } else if (asset.getCurrency().contains("usdc-eun20")) {
                    mWithTv.setVisibility(View.VISIBLE);
                    mWithTv.setText(R.string.withdraw_usdc_tips);
                } else {
                    mWithTv.setVisibility(View.GONE);
                }
            } else {
                Asset newAsset = new Asset(asset);
                newAsset.setCurrency(chainName);
                newAsset.setWithdraw_fee("1.0");
                newAsset.setMinimum_withdraw_amount("2.0");
                assetsByChain.put(chainName, newAsset);
                asset = newAsset;
            }
        }

        refreshWithdrawView();
        if (chainName.equalsIgnoreCase(AppContext.getContext().getString(R.string.asset_type_fiat))) {
            mTvFeeTip.setText(getString(R.string.text_title_bank_fee));
            applyChainMode(true);
        } else {
            mTvWithdrawTip.setText(String.format(getString(R.string.txt_withdraw_tip), chainName));
            mTvFeeTip.setText(getString(R.string.txt_withdraw_rate_tip));
            applyChainMode(false);
        }
    }

    @Override
    protected void initViews() {
        asset = getIntent().getParcelableExtra("extra_asset");
        // start passes "" here, while startWithChain passes a chain name to select initially.
        initialChainName = getIntent().getStringExtra("CHAIN_NAME");
        if (asset != null) {
            withdrawFee = this.asset.getWithdraw_fee();
            minimumWithdraw = this.asset.getMinimum_withdraw_amount();
        }
    }

    @Override
    protected void initData() {
        // The layout manager and the starting decoration must be in place before buildChainList
        // swaps the decoration and sets the adapter.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvChainList.setLayoutManager(mLayoutManager);
        mRvChainList.addItemDecoration(itemDecoration);
        // With no asset this opens the coin picker; buildChainList then returns early with empty
        // lists.
        updateAssetHeader();
        hideFeeNotice();

        buildChainList();
        refreshWithdrawView();

        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        mEtAmount.addTextChangedListener(new AmountTextWatcher(this));
        mEtTag.addTextChangedListener(new TagTextWatcher(this));
        mEtWalletAddress.addTextChangedListener(new WalletAddressTextWatcher(this));

        // Registers for asset updates, removed again in onDestroy, then asks for a fresh asset
        // list.
        AssetManager.getInstance().addListener(this.assetListener);
        AssetManager.getInstance().fetchAssets(null);
        // selectedChainIndex may already point at the tab named by CHAIN_NAME, set during
        // buildChainList.
        if (chainNames != null && chainNames.size() > 0) {
            selectChain(chainNames.get(selectedChainIndex));
        }
        fetchFiatChainCode();
    }

    /**
     * Fiat: fee = amount × handling percent, raised to the minimum fee, capped by the maximum when
     * it is not below the minimum, plus the fixed fee, rounded up to fee_round_up digits. Example:
     * 1000 × 0.0015 = 1.5, min 1 keeps 1.5, max 20 keeps 1.5, fixed 0.3 gives 1.8, round-up 0
     * gives 2. Other chains: receive = amount − withdraw fee, floored at 0, e.g. 5 − 0.5 = 4.5.
     */
    void updateReceiveAmount(Editable s) {
        DepositWithdrawFee fee = CurrencyValuation.getWithdrawFee(fiatCurrency);
        try {
            if (isFiatChainSelected()) {
                // 计算 fee
                asset.getCurrency();

                // 根据 handling_fee_percent 计算fee
                BigDecimal feeByPercentage = NumberParser.toBigDecimal(s.toString());
                feeByPercentage = feeByPercentage.multiply(NumberParser.toBigDecimal(fee.getHandling_fee_percent()));
                Logger.log("fee : " + feeByPercentage);

                // min_handling_fee
                feeByPercentage = feeByPercentage.max(NumberParser.toBigDecimal(fee.getMin_handling_fee()));
                Logger.log("fee : " + feeByPercentage);

                // max_handling_fee
                if (fee.getMax_handling_fee() != null) {
                    if (NumberParser.toBigDecimal(fee.getMax_handling_fee()).compareTo(NumberParser.toBigDecimal(fee.getMin_handling_fee())) >= 0) {
                        feeByPercentage = feeByPercentage.min(NumberParser.toBigDecimal(fee.getMax_handling_fee()));
                    }
                }
                Logger.log("fee : " + feeByPercentage);

                // fixed_fee
                if (fee.getFixed_fee() != null) {
                    feeByPercentage = feeByPercentage.add(NumberParser.toBigDecimal(fee.getFixed_fee()));
                }
                // fee_round_up
                int round_up = 0;
                if (fiatCurrency != null) {
                    round_up = fiatCurrency.getFee_round_up();
                }
                feeByPercentage = feeByPercentage.setScale(round_up, RoundingMode.UP);

                setFeeText(feeByPercentage.toString());
            } else {
                BigDecimal amount = NumberParser.toBigDecimal(s.toString());
                amount = amount.subtract(NumberParser.toBigDecimal(asset.getWithdraw_fee()));
                if (amount.floatValue() < 0) {
                    amount = BigDecimal.ZERO;
                }
                mTvReceive.setText(NumberFormatUtils.format(amount, amountFormat));
            }
        } catch (Exception e) {
            // Any exception, such as missing fee rules on the fiat tab, falls back to the minimum
            // plus fixed fee rounded up, or to "25" when there is no minimum; this fallback runs
            // on both tabs.
            if (fee != null && fee.getMin_handling_fee() != null) {
                BigDecimal feeByPercentage = NumberParser.toBigDecimal(fee.getMin_handling_fee());

                // fixed_fee
                if (fee.getFixed_fee() != null) {
                    feeByPercentage = feeByPercentage.add(NumberParser.toBigDecimal(fee.getFixed_fee()));
                }

                int round_up = 0;
                if (fiatCurrency != null) {
                    round_up = fiatCurrency.getFee_round_up();
                }
                setFeeText(feeByPercentage.setScale(round_up, RoundingMode.UP).toString());
            } else {
                setFeeText("25");
            }
        }
    }

    /**
     * Besides the fee text, recomputes the actual amount as typed amount minus fee, shown only
     * when positive: 100 with fee 7 gives 93, 5 with fee 7 gives "0".
     */
    private void setFeeText(String fee) {
        mTvFee.setText(String.format(": %s", fee));
        BigDecimal f = NumberParser.toBigDecimal(fee);
        BigDecimal amount = NumberParser.toBigDecimal(mEtAmount.getText().toString()).subtract(f);
        if (amount.compareTo(BigDecimal.ZERO) > 0) {
            setActualAmount(amount.toString());
        } else {
            setActualAmount("0");
        }
    }

    /**
     * Leaves CHAIN_NAME empty so buildChainList keeps the first tab selected.
     */
    public static void start(Context context, Asset asset) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        if(asset != null)starter.putExtra("extra_asset", asset);
        starter.putExtra("CHAIN_NAME", "");
        context.startActivity(starter);
    }

    /**
     * chainName is matched case-insensitively against chain names; "fiat" picks the fiat tab.
     */
    public static void startWithChain(Context context, Asset asset, String chainName) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        if(asset != null)starter.putExtra("extra_asset", asset);
        starter.putExtra("CHAIN_NAME", chainName);
        context.startActivity(starter);
    }

    /**
     * Keeps only the part before the first dash, so "USDT-EUN20" shows as "USDT" in the name and
     * both titles.
     */
    private void setAssetTitles(String currencyName) {
        if (currencyName.contains("-")) {
            mTvName.setText(currencyName.split("-")[0].toUpperCase());
            mTvAddressTitle.setText(String.format(getString(R.string.text_address_title), currencyName.split("-")[0].toUpperCase()));
            mTvAmountTitle.setText(String.format(getString(R.string.txt_amount_withdraw), currencyName.split("-")[0].toUpperCase()));
        } else {
            mTvName.setText(currencyName.toUpperCase());
            mTvAddressTitle.setText(String.format(getString(R.string.text_address_title), currencyName.toUpperCase()));
            mTvAmountTitle.setText(String.format(getString(R.string.txt_amount_withdraw), currencyName.toUpperCase()));
        }
    }

    /**
     * Switches every mode-dependent view between the bank-transfer form and the address form, then
     * always ends with updateMinAmount so fee and minimum match the mode.
     */
    void applyChainMode(boolean isFiatMode) {
        if (isFiatMode) {
            mBtnWithDraw.setText(R.string.txt_submit);
            String currency = chainCodes.get(AppContext.getContext().getString(R.string.asset_type_fiat));
            if (currency != null) {
                // The rate comes from MarketDataManager under "usd/" plus the fiat code; with no
                // fiat code the rate text is left as it was.
                String currencyTip = String.format(getString(R.string.asset_withdraw_fiat_exchange_rate), currency.toUpperCase(), MarketDataManager.getInstance().getRate("usd/" + currency));
                mTvExchangeRate.setText(currencyTip);
            }
            mTvReceive.setVisibility(View.GONE);
            mTvReceiveTip.setVisibility(View.GONE);
            mTvWithdrawFeeNotice.setVisibility(View.VISIBLE);
            showWithdrawFee();
            mTvWithdrawChangePwTip.setText(R.string.txt_withdraw_raise_password_tip);
            mLlAddressContainer.setVisibility(View.GONE);
            mLlSgVASPContainer.setVisibility(View.GONE);
            mLlFiatInfo.setVisibility(View.VISIBLE);
            mEtRemarks.setVisibility(View.VISIBLE);

            // The bank rows show the manager's selected account, or select-bank prompts when there
            // are no accounts for the currency or none is selected.
            if (BankAccountManager.getInstance().getAccountsByCurrency().size() > 0) {
                if (BankAccountManager.getInstance().getSelectedAccount() != null) {
                    bankAccount = BankAccountManager.getInstance().getSelectedAccount();
                    bankName.setText(bankAccount.getBank_name());
                    bankAccNo.setText(bankAccount.getBeneficiary_account_number());
                    bankHolderName.setText(bankAccount.getBeneficiary_name());
                } else {
                    bankName.setText(AppContext.getContext().getString(R.string.select_bank));
                    bankAccNo.setText(AppContext.getContext().getString(R.string.txt_add_bank_account_title));
                    bankHolderName.setText("");
                }
            } else {
                bankName.setText(AppContext.getContext().getString(R.string.select_bank));
                bankAccNo.setText(AppContext.getContext().getString(R.string.txt_add_bank_account_title));
                bankHolderName.setText("");
            }
        } else {
            mBtnWithDraw.setText(R.string.withdraw);
            mTvExchangeRate.setText("");
            mTvReceive.setVisibility(View.VISIBLE);
            mTvReceiveTip.setVisibility(View.VISIBLE);
            mTvWithdrawFeeNotice.setVisibility(View.GONE);
            mTvWithdrawChangePwTip.setText(R.string.txt_withdraw_change_pw_tip);
            mLlAddressContainer.setVisibility(View.VISIBLE);
            String nationality = "";
            Members members = MemberSession.getInstance().getMember();
            String memberType = "";
            // Requires a logged-in member. The VASP row shows only for personal members with
            // Ixsafen nationality "SGP" or business members with country "SG".
            if (members.getMember_type().equals("personal")) {
                // Personal members are matched on Ixsafen nationality "SGP", others on business
                // country "SG", case-insensitively; a null nationality never matches.
                nationality = members.getIxsafen() == null ? null : members.getIxsafen().getNationality();
                memberType = "SGP";
            } else {
                nationality = members.getBusiness_user_country();
                memberType = "SG";
            }
            // 如果是新加坡用户，就让 mLlSgVASPContainer 出现
            if (memberType.equalsIgnoreCase(nationality)) {
                mLlSgVASPContainer.setVisibility(View.VISIBLE);
            } else {
                mLlSgVASPContainer.setVisibility(View.GONE);
            }
            mLlFiatInfo.setVisibility(View.GONE);
            mEtRemarks.setVisibility(View.GONE);
            mTvActualAmount.setVisibility(View.GONE);
            mTvActualAmountTip.setVisibility(View.GONE);
        }
        updateMinAmount(isFiatMode);
    }

    /**
     * Two call shapes: onWithdrawClick passes checked values with null type and code, while the
     * verification result passes a null address with type and code, so the method re-reads and
     * re-checks the fields, taking the VASP wallet address and DID when a VASP is set. The loading
     * dialog opens before the request, whose reply goes to WithdrawEmailCodeCallback.
     */
    private void submitWithdraw(String destinationAddress, String amount, String tag, String vaspDid, String type, String code) {
        String address = "";
        if (destinationAddress == null) {
            if (vasp != null) {
                vaspDid = vasp.getDid();
                address = mEtWalletAddress.getText().toString();
            } else {
                address = mTvAddress.getText().toString();
            }
            if (TextUtils.isEmpty(address)) {
                return;
            }
            amount = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                return;
            }
            tag = mEtTag.getText().toString();
            if (mTvTagUse.isSelected()) {
                tag = "";
            } else if (asset.isRequire_memo() && TextUtils.isEmpty(tag)) {
                return;
            }
        } else {
            address = destinationAddress;
        }

        showDialog(R.string.loading_waiting);
        MobileApi.instance.createWithdraw(asset.getCurrency(), address, amount, tag, type, code, vaspDid).enqueue(new WithdrawEmailCodeCallback(this));
    }

    /**
     * Fiat shows the smallest possible fee, min plus fixed rounded up, or "25" when no minimum is
     * known, and the fiat currency's minimum; other chains show the asset's fee and minimum. An
     * empty minimum fails to parse and leaves minWithdraw at its previous value.
     */
    private void updateMinAmount(boolean isFiatMode) {
        String minWithdrawAmount = "";
        //根据币种给出提币手续费和最小提币数量
        if (isFiatMode) {
            BigDecimal handlingFee;
            String feeTxt = "25";
            if (CurrencyValuation.getWithdrawFee(fiatCurrency) != null) {

                if (CurrencyValuation.getWithdrawFee(fiatCurrency).getMin_handling_fee() != null) {
                    handlingFee = NumberParser.toBigDecimal(CurrencyValuation.getWithdrawFee(fiatCurrency).getMin_handling_fee());

                    // fixed_fee
                    if (CurrencyValuation.getWithdrawFee(fiatCurrency).getFixed_fee() != null) {
                        handlingFee = handlingFee.add(NumberParser.toBigDecimal(CurrencyValuation.getWithdrawFee(fiatCurrency).getFixed_fee()));
                    }
                    int round_up = 0;
                    if (fiatCurrency != null) {
                        round_up = fiatCurrency.getFee_round_up();
                    }
                    feeTxt = handlingFee.setScale(round_up, RoundingMode.UP).toString();
                }
            }
            setFeeText(feeTxt);

            if (fiatCurrency != null) {
                minWithdrawAmount = fiatCurrency.getMin_withdraw_amount() + "";
            }
        } else {
            setFeeText(asset.getWithdraw_fee());
            minWithdrawAmount = asset.getMinimum_withdraw_amount();
        }
        mTvWithdrawMin.setText(minWithdrawAmount);
        try {
            minWithdraw = NumberParser.parseDouble(minWithdrawAmount);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the bank account from BankAccountManager rather than the bankAccount field; the reply
     * goes to WithdrawEmailVerifyCallback after the loading dialog opens.
     */
    void submitFiatWithdraw(String type, String code) {
        String amount = mEtAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        String remarks = mEtRemarks.getText().toString();
        showDialog(R.string.loading_waiting);
        BankAccount bankAccount = BankAccountManager.getInstance().getSelectedAccount();
        MobileApi.instance.createFiatWithdraw(bankAccount.getId(), asset.getCurrency(), amount, remarks, "", type, code, "circle").enqueue(new WithdrawEmailVerifyCallback(this));
    }

    /**
     * Trims the amount text in place: the decimal count comes from the asset's withdraw_fixed, or
     * 2 on the fiat tab.
     */
    void limitDecimals(Editable s) {

        if (asset == null) {
            return;
        }
        int decimal = asset.getWithdraw_fixed();
        // 如果选中了FIAT，则是小数点后2位，忽略掉从后台读取的
        if (isFiatChainSelected()) {
            decimal = 2;
        }

        boolean isDot = false;
        //  去掉多余小数点
        for (int i = 0; i < s.length(); i++) {
            char qs = s.charAt(i);
            if ('.' == qs) {
                if (decimal == 0) {
                    s.delete(i, i + 1);
                    break;
                }
                if (isDot) {
                    s.delete(i, i + 1);
                    break;
                }
                isDot = true;
            }
        }

        //小数点限制
        for (int i = 0; i < s.length(); i++) {
            char qs = s.charAt(i);
            if ('.' == qs) {
                if ((i + decimal + 1) < s.length()) {
                    s.delete((i + 1 + decimal), s.length());
                    break;
                }
            }
        }
    }

    /**
     * Each non-fiat chain opens a loading dialog and one detail request; the callback gets both
     * code and name so it can file the result under that tab.
     */
    private void loadChainDetail(String chainName, String chainCode) {
        if (assetsByChain == null) {
            return;
        }
        showDefaultDialog();
        MobileApi.instance.getCurrencyDetail(chainCode).enqueue(new WithdrawAssetCallback(this, chainCode, chainName));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_withdraw;
    }

    @Override
    public ChainKeyHolder createViewHolder(int viewType, ViewGroup parent) {
        final View v = LayoutInflater.from(this).inflate(R.layout.item_chain_for_tab, parent, false);
        return new ChainKeyHolder(v);
    }

    @Override
    public void bindViewHolder(final int position, final ChainKeyHolder holder, final String chainName) {
        holder.tvChainItem.setText(chainName);
        // Highlights only the tab at selectedChainIndex.
        if (selectedChainIndex == position) {
            holder.tvChainItem.setSelected(true);
        } else {
            holder.tvChainItem.setSelected(false);
        }
        // A tap clears the address and VASP before selectChain, since those belong to the previous
        // chain, and selectChain redraws the highlights.
        holder.tvChainItem.setOnClickListener(v -> {
            selectedChainIndex = position;
            Logger.log("ChainKeyHolder : " + chainName);
            withdrawAddress = null;
            vasp = null;
            selectChain(chainName);
        });
    }

    /**
     * Its tvChainItem field is filled by WithdrawActivity$ChainKeyHolder_ViewBinding.
     */
    class ChainKeyHolder extends ButterKnifeViewHolder {
        @BindView(R.id.tvChainItem)
        TextView tvChainItem;

        private ChainKeyHolder(final View v) {
            super(v);
        }
    }
}
