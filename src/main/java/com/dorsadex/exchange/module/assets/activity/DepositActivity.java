/*
 * Drives the deposit screen for one asset, either as a crypto deposit that shows an address, memo
 * and QR code, or as a two-stage fiat bank deposit. The asset and a preferred chain arrive as
 * intent extras, or from the coin picker (request 1003). initData starts the address request and
 * wires the views. Network replies go to separate callback objects that receive this activity.
 * Shared state ties the steps together: asset is swapped for the per-chain asset when a tab is
 * chosen, and chainIndex marks the selected tab. The deposit button's text marks the fiat stage,
 * and the receipt fields gate the second stage.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.BitmapUtils;
import com.dorsadex.core.util.ClipboardUtils;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.FileUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.assets.widget.SpacingItemDecoration;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.AssetChains;
import com.dorsadex.exchange.module.bean.BankAccount;
import com.dorsadex.exchange.module.bean.CompanyBankAccount;
import com.dorsadex.exchange.module.bean.DepositWithdrawFee;
import com.dorsadex.exchange.module.bean.FiatCurrency;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.asset.BankAccountManager;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;
import com.dorsadex.exchange.module.kyc.widget.IdentityItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import common.uri.UriPathResolver;
import support.media.qrcode.QrCodeEncoder;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the binder for the chain tab adapter, which is built with this activity, so the
 * adapter asks it to create and bind each ChainKeyHolder row.
 */
public class DepositActivity extends FBaseActivity implements ViewHolderBinder<String,DepositActivity.ChainKeyHolder> {
    @BindView(R.id.custom_title_bar)
    CustomTitleBar mTitleBar;

    /**
     * The asset currently shown. It is null until it comes from the launch extra or the coin
     * picker, and it is replaced by the per-chain asset whenever a chain tab is selected.
     */
    Asset asset;
    /**
     * Only read here. When it is null, switchDepositLayout treats fiat as depositable and
     * updateFiatFeeInfo uses a round-up value of 0.
     */
    FiatCurrency fiatCurrency;
    @BindView(R.id.tv_select_tip)
    TextView mTvSelectTip;

    @BindView(R.id.ll_deposit_fiat)
    LinearLayout mLlDepositFiat;
    @BindView(R.id.tv_enter_amount)
    TextView tipsTv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_full_name)
    TextView mTvFullName;
    @BindView(R.id.img_ico)
    ImageView mImgIco;
    @BindView(R.id.v_deposit)
    View mVDeposit;
    @BindView(R.id.v_not_work)
    View mVNotWork;
    @BindView(R.id.tv_wallet_tip)
    TextView mTvWalletTip;
    @BindView(R.id.img_qr_code)
    ImageView mImgQrCode;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;
    @BindView(R.id.v_tag)
    View mVTag;
    @BindView(R.id.tv_tip_confirm)
    TextView mTvTipConfirm;
    @BindView(R.id.ll_deposit_btn)
    LinearLayout mLlDepositBtn;

    @BindView(R.id.ll_deposit)
    LinearLayout mLlDeposit;
    @BindView(R.id.tv_deposit_tip)
    TextView mTvDepositTip;

    /**
     * The last rendered QR bitmap. Saving is skipped while it is null.
     */
    private Bitmap qrBitmap = null;
    /**
     * Address copying is ignored while this is true. In this class it is only ever cleared, after
     * a QR bitmap arrives.
     */
    boolean qrLoading = false;



    @BindView(R.id.btn_deposit)
    Button mBtnDeposit;
    @BindView(R.id.tv_user_confirm)
    TextView mTvUserConfirm;
    @BindView(R.id.tv_tip_confirm_fiat)
    TextView mTvTipConfirmFiat;
    @BindView(R.id.tv_fiat_fee_info)
    TextView mTvFiatFeeInfo;
    @BindView(R.id.tv_bank_acc_no)
    TextView bankAccNo;
    @BindView(R.id.tv_bank_holder_name)
    TextView bankHolderName;
    @BindView(R.id.ll_cus_bank_acc_info)
    LinearLayout mLlCusBankAccInfo;
    @BindView(R.id.ll_comp_bank_acc_info)
    LinearLayout mLlCompBankAccInfo;
    @BindView(R.id.depositTv)
    TextView mDepositTv;
    /**
     * Guards onDepositClick against repeated taps. Every early return resets it, and it stays set
     * once a request is sent.
     */
    boolean submitting = false;
    @BindView(R.id.tv_bank_name)
    TextView bankName;
    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.receiptItemView)
    IdentityItemView receiptItemView;
    /**
     * The compressed receipt image. Having one is a condition for enabling the upload-stage
     * button.
     */
    private File receiptFile = null;
    private final DecimalFormat optionalFormat = NumberFormatUtils.createOptionalFormat(8);
    private final DecimalFormat decimalFormat = NumberFormatUtils.createDecimalFormat(2);
    /**
     * Toggled by the confirm tap and mirrored into mTvUserConfirm's selected state, which is what
     * updateDepositButton actually checks.
     */
    private boolean userConfirmed = false;
    @BindView(R.id.tv_bene_name)
    TextView mTvBeneName;
    @BindView(R.id.tv_bene_addr)
    TextView mTvBeneAddr;
    @BindView(R.id.tv_bene_city)
    TextView mTvBeneCity;
    @BindView(R.id.tv_bene_country)
    TextView mTvBeneCountry;
    @BindView(R.id.tv_bene_postal)
    TextView mTvBenePostal;
    @BindView(R.id.tv_bene_acc)
    TextView mTvBeneAcc;
    @BindView(R.id.tv_routing_num)
    TextView mTvRoutingNum;
    @BindView(R.id.ll_routing_num)
    LinearLayout mLlRoutingNum;
    @BindView(R.id.tv_bank_name_1)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_addr)
    TextView mTvBankAddr;
    @BindView(R.id.tv_bank_swift_code)
    TextView mTvBankSwiftCode;
    @BindView(R.id.tv_ref_id)
    TextView mTvRefID;
    @BindView(R.id.tv_ref_id_tip)
    TextView mTvRefIDTip;
    @BindView(R.id.tv_exchange_rate)
    TextView mTvExchangeRate;
    /**
     * The position of the selected tab in chainList. It drives the highlight in bindViewHolder and
     * decides which chain onResume reselects.
     */
    int chainIndex=0;
    @BindView(R.id.rv_chain_list)
    RecyclerView mRvChainList;
    @BindView(R.id.ll_chain)
    LinearLayout mLlChain;
    /**
     * The chain requested through the launch extra. buildChainTabs empties it once it matches, so
     * later rebuilds do not move the selection back.
     */
    private String pendingChainName="";

    /**
     * chainList, chainCodeMap and assetByChain are rebuilt together by buildChainTabs and keyed by
     * chain name. The fiat entry is keyed by the localized fiat label, not by the raw chain name.
     */
    List<String> chainList;
    private Map<String,String> chainCodeMap;
    private RecyclerAdapter<String, ChainKeyHolder> chainAdapter;
    Map<String, Asset> assetByChain;

    /**
     * Replaced in buildChainTabs by a decoration sized to the tab count. The old one is removed
     * first so spacing is not applied twice.
     */
    private SpacingItemDecoration spacingDecoration=new SpacingItemDecoration(20,0);
    private CompanyBankAccount companyBankAccount;
    private BankAccount bankAccount;
    /**
     * The server key of the uploaded receipt, which is sent with the fiat deposit.
     */
    String receiptKey = "";
    /**
     * Reset to false at the start of every upload. Submission is refused until it becomes true
     * again.
     */
    boolean receiptUploaded=false;
    private File cameraFile;
    /**
     * Both button stages disable while the entered amount is below this value. A value of 0
     * accepts any non-negative amount.
     */
    private double minimumDepositAmount;

    /**
     * Registered with AssetManager in initData and removed in onDestroy.
     */
    private final AssetListener assetListener = new DepositAssetListCallback(this);

    /**
     * Renders the current asset, which must be non-null: the optional currency tip, the memo row,
     * and either the deposit panel or the unavailable panel. Only depositable assets refresh the
     * fee info, the QR code and minimumDepositAmount, so a non-depositable asset keeps the
     * previous minimum.
     */
    final void refreshAssetInfo() {
        String currency = this.asset.getCurrency();


        // Two currency codes get an extra tip, with the upper-cased code filled in twice. Every
        // other currency hides the tip.
        if ("wicc".equalsIgnoreCase(currency) || "icx".equalsIgnoreCase(currency)) {
            String tips = String.format(getString(R.string.depositTips), currency.toUpperCase(), currency.toUpperCase());
            tipsTv.setText(tips);
            tipsTv.setVisibility(View.VISIBLE);
        } else {
            tipsTv.setVisibility(View.GONE);
        }
        // The memo row and its copy button appear only for assets that require a memo.
        if (!asset.isRequire_memo()) {
            mVTag.setVisibility(View.GONE);
        } else {
            mVTag.setVisibility(View.VISIBLE);
            mTvTag.setText(asset.getMemo());
        }

        if (this.asset.isDepositable()) {
            mVDeposit.setVisibility(View.VISIBLE);
            mVNotWork.setVisibility(View.GONE);
            mTvAddress.setText(this.asset.getDeposit_address());
            // The currency is upper-cased for display, so "abc" appears as "ABC" in the warning
            // and the confirmation tip.
            String warning = String.format(getResources().getString(R.string.walletDepositingWarning), currency.toUpperCase());
            mTvWarning.setText(warning);
            String tipConfirm = String.format(getString(R.string.walletAddressCopyTipConfirm),
                    currency.toUpperCase(), this.asset.getMax_confirm());
            mTvTipConfirm.setText(tipConfirm);
            updateFiatFeeInfo();
            updateQrCode();
            // If parsing fails, the minimum falls back to 0.
            try {
                minimumDepositAmount = NumberParser.parseDouble(asset.getMinimum_deposit_amount());
            }catch (Exception e) {
                minimumDepositAmount = 0;
            }
        } else {
            mVDeposit.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.VISIBLE);
            mTvWalletTip.setText(R.string.tempNotAvailable);
        }
    }

    /**
     * Returns to the first fiat stage. The button text goes back to the request label, which
     * onDepositClick, updateDepositButton and onBankAccRowClick all compare against. The amount
     * becomes editable again and the company details and confirm toggle are hidden.
     */
    final void resetDepositForm() {
        mBtnDeposit.setText(getString(R.string.fiat_currency_deposit_text));
        mEtAmount.setEnabled(true);
        mLlCompBankAccInfo.setVisibility(View.GONE);
        mTvUserConfirm.setVisibility(View.GONE);
        switchDepositLayout(false);
    }



    /**
     * With no asset, hides every panel and opens the coin picker with request 1003. If that picker
     * is cancelled while asset is still null, onActivityResult finishes the screen. With an asset,
     * fills in the header title, full name and icon.
     */
    final void refreshDepositView() {
        if (asset == null) {
            mVDeposit.setVisibility(View.GONE);
            mLlDepositBtn.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.GONE);
            mTvSelectTip.setVisibility(View.VISIBLE);
            // Chinese locales get a larger hint font than other locales.
            if (MarketDataManager.getInstance().isZhCn() || MarketDataManager.getInstance().isTraditionalChinese()) {
                mTvSelectTip.setTextSize(15f);
            } else {
                mTvSelectTip.setTextSize(14f);
            }
            SelectCoinActivity.startForResult(this, 1003, R.string.depositCoin);
        } else {
            mTvSelectTip.setVisibility(View.GONE);
            String currency = asset.getCurrency();
            setTitleName(currency);
            mTvFullName.setText(asset.getReadable_name());
            ImageLoader.load(mImgIco, CurrencyValuation.getCurrencyIconUrl(currency), R.drawable.ic_coin_default);
        }
    }


    /**
     * The view holder for one chain tab. It is created only through createViewHolder.
     */
    class ChainKeyHolder extends ButterKnifeViewHolder {
        @BindView(R.id.item_chain)
        TextView tvChainItem;
        private ChainKeyHolder(View view) {
            super(view);
        }
    }

    /**
     * Both launch variants always put CHAIN_NAME. The variant without a chain uses an empty
     * string, which matches no chain in buildChainTabs.
     */
    @Override
    protected void initViews() {
        this.asset = (Asset) getIntent().getParcelableExtra("extra_asset");
        pendingChainName = getIntent().getStringExtra("CHAIN_NAME");
    }

    /**
     * Sets up the receipt picker, the horizontal chain list and the amount watcher, then starts
     * the address request. The asset listener is registered before fetchAssets is issued.
     */
    @Override
    protected void initData() {
        receiptItemView.init();
        receiptItemView.getTopRl().setOnClickListener(v -> {
            checkPhotoPermission();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvChainList.setLayoutManager(linearLayoutManager);
        mRvChainList.addItemDecoration(spacingDecoration);

        loadWalletAddress();
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        AssetManager.getInstance().addListener(assetListener);
        AssetManager.getInstance().fetchAssets(null);
        // onTextChanged re-evaluates the button on each edit. afterTextChanged trims extra
        // decimals, and those edits to the Editable fire the watcher again.
        mEtAmount.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDepositButton();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                limitDecimalPlaces(s);
            }
        });
        // Makes the links in the statement text respond to taps.
        depositFiatTopStatement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindView(R.id.deposit_fiat_top_statement)
    TextView depositFiatTopStatement;

    /**
     * Asks for camera and storage access. When access is granted, it opens the photo source dialog
     * and hands its result to a DepositOptionDialogListener holding this activity. The
     * subscription is kept in disposables.
     */
    private void checkPhotoPermission() {
      final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        RxPermissions permission = new RxPermissions(this);
        Disposable disposable = permission
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        SelectPhotosDialog dialog = (SelectPhotosDialog) BaseDialogFragment.show(this, SelectPhotosDialog.class);
                        // show can return null, and in that case no listener is attached.
                        if (dialog == null) return;
                        dialog.setOnDialogFragmentResultListener(new DepositOptionDialogListener(this));
                    } else {
                        ToastUtils.showWarning(R.string.grantPermission);
                    }
                });
        disposables.add(disposable);
    }


    /**
     * Handles both fiat stages, and the button text decides which one runs. The request stage
     * needs an amount and a selected account, then asks for the company bank account. The upload
     * stage checks the member, the security-change flag, the amount, the receipt upload and the
     * scan status, then submits.
     */
    @OnClick(R.id.btn_deposit)
    public void onDepositClick() {
        if(mBtnDeposit.getText().toString().equals(getString(R.string.fiat_currency_deposit_text))) {
            if (submitting) {
                return;
            }
            submitting = true;
            String amount = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                submitting = false;
                return;
            }
            if (bankAccount == null) {
                submitting = false;
                return;
            }
            showDialog(R.string.waiting);
            // Only the part of the currency code before the first "-" is sent, so "abc-xyz"
            // becomes "abc".
            MobileApi.instance.getCompanyBankAccount(asset.getCurrency().split("-")[0].toString(),
                    bankAccount.getId(), amount, "circle").enqueue(new DepositCompanyAccountCallback(this));
        }else {

            // Any other button text is treated as the upload stage.
            if (submitting) {
                return;
            }
            submitting = true;
            AppAnalytics.logTrigger(4035);
            Members members = MemberSession.getInstance().getMember();
            if (members == null) {
                submitting = false;
                return;
            }
            // Members flagged for a recent security change are refused with an error toast.
            if(members.isH24_security_change()) {
                ToastUtils.showError(R.string.amend_asset_fiat_with);
                submitting = false;
                return;
            }

            String amount = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                submitting = false;
                return;
            }
            if (!receiptUploaded) {
                ToastUtils.showMessageText(getString(R.string.uploadProof));
                submitting = false;
                return;
            }
            // Only the scan value "infected" blocks the deposit; the user must upload the receipt
            // again.
            if(securityStatus != null && securityStatus.equals("infected")) {
                ToastUtils.showErrorText(getString(R.string.reUpload));
                submitting = false;
                return;
            }
            String remarks = mEtRemarks.getText().toString();
            showDialog(R.string.waiting);
            Logger.log("frontFile : " + (receiptFile == null));
            // submitDeposit reads companyBankAccount and bankAccount, which are filled during the
            // request stage.
            submitDeposit(receiptKey,amount,remarks);
        }

    }





    /**
     * Removing the listener stops AssetManager from holding this activity. Clearing the selected
     * bank account means the next deposit starts with no account chosen.
     */
    @Override
    protected void onDestroy() {
        AssetManager.getInstance().removeListener(assetListener);
        BankAccountManager.getInstance().clearSelectedAccount();
        asset = null;
        super.onDestroy();
    }

    /**
     * Each resume reselects the stored tab, which re-renders the asset and the layout. When there
     * are no tabs it falls back to the crypto layout. Then it reloads the bank account row from
     * the manager's current selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chainList != null &&  chainList.size() > chainIndex) {
            onChainSelected(chainList.get(chainIndex));
        } else {
            switchDepositLayout(false);
        }
        refreshBankAccount();
    }

    /**
     * The account picker opens only in the request stage. After the button text changes, the
     * account row no longer reacts.
     */
    @OnClick(R.id.ll_cus_bank_acc_info)
    public void onBankAccRowClick() {
        if(mBtnDeposit.getText().toString().equals(getString(R.string.fiat_currency_deposit_text))) {
            BankAccManageActivity.launchForResult(this, 1004);
        }
    }


    /**
     * Ignored while qrLoading is set. Analytics is logged only when the clipboard helper reports
     * success.
     */
    @OnClick(R.id.tv_copy_address)
    public void onCopyAddressClick(View view) {
        if (qrLoading) return;
        if (ClipboardUtils.copyToClipboard(this, "qrcode", this.asset.getDeposit_address(), R.string.addressCopy, R.string.copyAddressTip)) {
            AppAnalytics.logTrigger(4031);
        }
    }

    @OnClick(R.id.tv_copy_tag)
    public void onCopyTagClick(View view) {
        ClipboardUtils.copyToClipboard(this, "tag", this.asset.getMemo(), R.string.addressCopy, R.string.copyAddressTip);
    }

    /**
     * Needs a rendered QR code. The success toast is shown once the save is queued, while the file
     * itself is written on a background executor.
     */
    @OnClick(R.id.iv_save_qr_code)
    public void onSaveQrClick(View view) {
        if (qrBitmap == null) return;

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        RxPermissions rxPermission = new RxPermissions(this);
        Disposable disposable = rxPermission
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        saveQrCode();
                        ToastUtils.showMessage(R.string.saveOK);
                        AppAnalytics.logTrigger(4030);
                    } else {
                        ToastUtils.showWarning(R.string.requestPermission);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Each bank-detail copy handler copies whatever its view shows, so it copies "-" when
     * fillCompanyAccount had no value for that field. The handlers differ only in label and source
     * view.
     */
    @OnClick(R.id.tv_copy_bank_addr)
    public void onCopyBankAddrClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bank_addr", mTvBankAddr.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    @OnClick(R.id.tv_copy_bank_name)
    public void onCopyBankNameClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bank_name", mTvBankName.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    @OnClick(R.id.tv_copy_bank_swift_code)
    public void onCopyBankSwiftCodeClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bank_swift_code", mTvBankSwiftCode.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    @OnClick(R.id.tv_copy_bene_acc)
    public void onCopyBeneAccClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bene_acc", mTvBeneAcc.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    @OnClick(R.id.tv_copy_bene_addr)
    public void onCopyBeneAddrClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bene_addr", mTvBeneAddr.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    @OnClick(R.id.tv_copy_bene_city)
    public void onCopyBeneCityClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bene_city", mTvBeneCity.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    @OnClick(R.id.tv_copy_bene_country)
    public void onCopyBeneCountryClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bene_country", mTvBeneCountry.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    @OnClick(R.id.tv_copy_bene_name)
    public void onCopyBeneNameClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bene_name", mTvBeneName.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    @OnClick(R.id.tv_copy_bene_postal)
    public void onCopyBenePostalClick(View view) {
        ClipboardUtils.copyToClipboard(this, "bene_postal", mTvBenePostal.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    /**
     * The reference ID view gets no "-" fallback, so it copies exactly what the server returned.
     */
    @OnClick(R.id.tv_copy_ref_id)
    public void onCopyReferenceIDClick(View view) {
        ClipboardUtils.copyToClipboard(this, "ref_id", mTvRefID.getText().toString(), R.string.addressCopy, R.string.copyAddressTip);
    }

    /**
     * Reopens the coin picker. A successful result replaces the asset through request 1003.
     */
    @OnClick(R.id.tv_select_coin)
    public void onSelectCoinClick(View view) {
        SelectCoinActivity.startForResult(this, 1003, R.string.depositCoin);
    }

    /**
     * Flips the confirmation and the toggle's selected state. The button check reads the view's
     * selected state, not this field.
     */
    @OnClick(R.id.tv_user_confirm)
    public void onUserTipConfirmClick() {
        this.userConfirmed = !this.userConfirmed;
        mTvUserConfirm.setSelected(userConfirmed);
        updateDepositButton();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_deposit;
    }


    /**
     * Starts the screen with no preferred chain, so the first tab (index 0) stays selected.
     */
    public static void launch(Context context, Asset asset) {
        Intent intent = new Intent(context, DepositActivity.class);
        if (asset != null) {
            intent.putExtra("extra_asset", asset);
        }
        intent.putExtra("CHAIN_NAME", "");
        context.startActivity(intent);
    }

    /**
     * chainName is matched case-insensitively against the asset's chain names, and "fiat" selects
     * the fiat tab.
     */
    public static void launch(Context context, Asset asset,String chainName) {
        Intent intent = new Intent(context, DepositActivity.class);
        if (asset != null) {
            intent.putExtra("extra_asset", asset);
        }
        intent.putExtra("CHAIN_NAME", chainName);
        context.startActivity(intent);
    }

    /**
     * Shows the upper-cased part before the first "-": "abc-xyz" becomes "ABC", and "abc" becomes
     * "ABC".
     */
    private void setTitleName(String currency) {
        if (currency.contains("-")) {
            mTvName.setText(currency.split("-")[0].toUpperCase());
        } else {
            mTvName.setText(currency.toUpperCase());
        }
    }

    /**
     * A missing file is ignored. The original image is previewed at once. Compression runs on the
     * io scheduler, and then, on the main thread, the compressed file is stored, its upload starts
     * and the button is re-evaluated, so every compressed receipt is uploaded.
     */
    private void compressReceipt(String path) {
        if (!FileUtils.exists(path)) return;
        ImageLoader.loadFile(receiptItemView.getBackImageIv(), path);
        Disposable disposable = Observable.create((ObservableOnSubscribe<File>) emitter -> {
              File file =   BitmapUtils.compressToFile(path, newReceiptFilePath());
            emitter.onNext(file);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((e) -> {
                    receiptFile=e;
                    uploadReceipt();
                    updateDepositButton();

                });

        disposables.add(disposable);
    }

    /**
     * Writes to a "walletapp" folder on external storage under a timestamped name, on the shared
     * executor. It reads qrBitmap when the task runs, then asks the media scanner to index the
     * file so galleries list it.
     */
    private void saveQrCode() {
        DelayUtil.executor.submit(() -> {
            String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "walletapp" + File.separator;
            File dir = new File(directory);
            if (!dir.exists()) dir.mkdirs();
            String path = directory + System.currentTimeMillis() + ".jpg";
            BitmapUtils.saveJpegWhiteBackground(path, qrBitmap);
            notifyMediaScanner(path);
        });
    }

    /**
     * Broadcasts a scan request for a single file URI.
     */
    private void notifyMediaScanner(String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    /**
     * Shows the selected account when the currency has accounts and one is chosen. Otherwise it
     * shows the placeholder title and the "tap to select" text with an empty holder name.
     */
    final void refreshBankAccount() {
        if(BankAccountManager.getInstance().getAccountsByCurrency().size() > 0) {
            if(BankAccountManager.getInstance().getSelectedAccount() != null) {
                bankAccount = BankAccountManager.getInstance().getSelectedAccount();
                bankName.setText(bankAccount.getBank_name());
                bankAccNo.setText(bankAccount.getBeneficiary_account_number());
                bankHolderName.setText(bankAccount.getBeneficiary_name());
            }else {
                bankName.setText(AppContext.getContext().getString(R.string.my_bank_acc_title));
                bankAccNo.setText(AppContext.getContext().getString(R.string.tap_select_account));
                bankHolderName.setText("");
            }
        }else {
            bankName.setText(AppContext.getContext().getString(R.string.my_bank_acc_title));
            bankAccNo.setText(AppContext.getContext().getString(R.string.tap_select_account));
            bankHolderName.setText("");
        }
    }

    /**
     * The scan result for the uploaded receipt. onDepositClick compares it with "infected".
     */
    String securityStatus;
    /**
     * Enables the button by stage. With a minimum of 10, the amount "9.5" disables it and "12"
     * passes this check. Text that will not parse, such as ".", disables it through the catch. For
     * any other button text the enabled state is left as it is.
     */
    final void updateDepositButton() {
        if(mBtnDeposit.getText().toString().equals(getString(R.string.fiat_currency_deposit_text))) {
            String amount = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                mBtnDeposit.setEnabled(false);
                return;
            }
            try {
                if (NumberParser.parseDouble(amount) < minimumDepositAmount) {
                    mBtnDeposit.setEnabled(false);
                    return;
                }
            }catch (Exception e) {
                mBtnDeposit.setEnabled(false);
                return;
            }
            // The request stage reads the selection from BankAccountManager, not from the
            // bankAccount field.
            if(BankAccountManager.getInstance().getSelectedAccount() == null) {
                mBtnDeposit.setEnabled(false);
                return;
            }
            mBtnDeposit.setEnabled(true);
        }else if(mBtnDeposit.getText().toString().equals(getString(R.string.upload_btn_deposit_text))) {
            String amount = mEtAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                mBtnDeposit.setEnabled(false);
                return;
            }
            try {
                if (NumberParser.parseDouble(amount) < minimumDepositAmount) {
                    mBtnDeposit.setEnabled(false);
                    return;
                }
            }catch (Exception e) {
                mBtnDeposit.setEnabled(false);
                return;
            }
            // The upload stage also needs a compressed receipt and the confirmation toggle
            // selected.
            if(receiptFile == null) {
                mBtnDeposit.setEnabled(false);
                return;
            }
            if(!mTvUserConfirm.isSelected()) {
                mBtnDeposit.setEnabled(false);
                return;
            }
            mBtnDeposit.setEnabled(true);
        }
    }

    /**
     * Switches to the chain's asset and re-renders. notifyDataSetChanged first re-binds the tabs
     * so the highlight follows chainIndex. A chain missing from assetByChain gets a copy of the
     * current asset, renamed to that chain, with fixed fee and minimum strings. The copy is cached
     * so later selections reuse it.
     */
    public void onChainSelected(String chainName) {
        chainAdapter.notifyDataSetChanged();
        if (assetByChain != null) {
            if (assetByChain.containsKey(chainName)) {
                asset = assetByChain.get(chainName);
                // Two currency substrings show their own notice; every other chain hides the
                // notice.
                if(asset.getCurrency().contains("usdt-eun20")) {
                    mDepositTv.setVisibility(View.VISIBLE);
                    mDepositTv.setText(R.string.usdt_eun20_tips);
                }else if(asset.getCurrency().contains("usdc-eun20")) {
                    mDepositTv.setVisibility(View.VISIBLE);
                    mDepositTv.setText(R.string.usdc_eun20_tips);
                }else {
                    mDepositTv.setVisibility(View.GONE);
                }
            } else {
                Asset selectedChain = new Asset(asset);
                selectedChain.setCurrency(chainName);
                selectedChain.setWithdraw_fee("1.0");
                selectedChain.setMinimum_withdraw_amount("2.0");
                assetByChain.put(chainName, selectedChain);
                asset = selectedChain;
            }
        }
        refreshAssetInfo();
        // The fiat tab is recognised by its localized label, which is what buildChainTabs stores
        // in chainList.
        if (chainName.equalsIgnoreCase(AppContext.getContext().getString(R.string.fiat_currency))) {
            switchDepositLayout(true);
        } else {
            mTvDepositTip.setText(String.format(getString(R.string.depositTips2),chainName));
            switchDepositLayout(false);
        }
    }

    /**
     * The fiat branch shows the unavailable panel and returns early when fiatCurrency says
     * deposits are off, leaving the other panels as they were. Otherwise it shows the inverted
     * rate, floored to 4 decimals: a fee of "3" gives 1/3 = 0.33333, times 10^4 is 3333.33,
     * floored to 3333, divided by 10^4 is 0.3333.
     */
    private void switchDepositLayout(boolean isFiat) {
        if (isFiat) {
            if(fiatCurrency != null && !fiatCurrency.isDepositable()) {
                mVDeposit.setVisibility(View.GONE);
                mVNotWork.setVisibility(View.VISIBLE);
                mTvWalletTip.setText(R.string.tempNotAvailable);
                return;
            }else {
                String currency = asset.getCurrency();
                try {
                    // A missing or unparsable rate throws here, and the catch hides the rate line.
                    Double dl = 1d / Double.valueOf(Double.parseDouble(MarketDataManager.getInstance().getFee("usd/" + currency)));
                    String format = NumberFormatUtils.format(BigDecimal.valueOf(Double.valueOf((int) Math.floor(dl * (Math.pow(10, 4)))) / (Math.pow(10, 4))), NumberFormatUtils.createDecimalFormat(4));
                    String depositExchangeRate = String.format(getString(R.string.exchange_rate), currency.toUpperCase(), format);
                    mTvExchangeRate.setText(depositExchangeRate);
                    mTvExchangeRate.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    mTvExchangeRate.setVisibility(View.GONE);
                }
            }


            mLlDeposit.setVisibility(View.GONE);
            mLlDepositFiat.setVisibility(View.VISIBLE);

            mLlDepositBtn.setVisibility(View.VISIBLE);
        } else {
            mLlDeposit.setVisibility(View.VISIBLE);
            mLlDepositFiat.setVisibility(View.GONE);
            mLlDepositBtn.setVisibility(View.GONE);
        }
    }

    /**
     * For an asset with named chains, the address comes from chainTypeMap under the current
     * currency, otherwise it is cleared. An empty address triggers a server request and shows the
     * loading placeholder. A non-empty address is drawn as a 150dp QR code off the main thread.
     */
    void updateQrCode() {
        // the address of the selected chain comes from the chain type map
        if (asset.getChains().size() != 0 && asset.getChains().get(0).getChain() != null) {
            if(asset.getChainTypeMap()!=null && asset.getChainTypeMap().containsKey(asset.getCurrency())){
                asset.setDeposit_address(asset.getChainTypeMap().get(asset.getCurrency()));
            }else {
                asset.setDeposit_address("");
            }
        }
        if (TextUtils.isEmpty(asset.getDeposit_address())) {
            refreshWalletAddress();
            mTvAddress.setText("");
            mImgQrCode.setImageResource(R.drawable.bg_qr_loading);
        } else {
            mTvAddress.setText(asset.getDeposit_address());
            Disposable disposable = Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
                Bitmap bitmap = QrCodeEncoder.createQrCode(asset.getDeposit_address(), DisplayUtils.dpToPx(150.0F), getColor(R.color.colorMainText));

                // With no emission, the image view keeps the loading placeholder or the previous
                // code.
                if (bitmap == null) return;
                emitter.onNext(bitmap);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> {
                        if (e == null) return;
                        qrBitmap = e;
                        mImgQrCode.setImageBitmap(e);
                        qrLoading = false;
                    });
            disposables.add(disposable);
        }
    }


    /**
     * Requests the address for the current currency; the reply goes to
     * DepositWalletUpdateCallback.
     */
    private void refreshWalletAddress() {
        MobileApi.instance.getDepositAddress(asset.getCurrency())
                .enqueue(new DepositWalletUpdateCallback(this));
    }


    /**
     * Ignores null. Otherwise it stores the account for submitDeposit and fills every bank field,
     * using "-" for blank values. The routing row is hidden when there is no routing number. The
     * country value is looked up in AreaCodeRepository and shown by country name.
     */
    void fillCompanyAccount(CompanyBankAccount companyBankAccount) {
        if(companyBankAccount == null) {
            return;
        }
        this.companyBankAccount = companyBankAccount;

        if (!TextUtils.isEmpty(companyBankAccount.getBeneficiary_name())) {
            mTvBeneName.setText(companyBankAccount.getBeneficiary_name());
        } else {
            mTvBeneName.setText("-");
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBeneficiary_address())) {
            mTvBeneAddr.setText(companyBankAccount.getBeneficiary_address());
        } else {
            mTvBeneAddr.setText("-");
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBeneficiary_city())) {
            mTvBeneCity.setText(companyBankAccount.getBeneficiary_city());
        } else {
            mTvBeneCity.setText("-");
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBeneficiary_country())) {
            AreaCode areaCode = AreaCodeRepository.getInstance().getAreaCode(String.valueOf(companyBankAccount.getBeneficiary_country()));
            mTvBeneCountry.setText(areaCode.getCountryName());
        } else {
            mTvBeneCountry.setText("-");
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBeneficiary_postal())) {
            mTvBenePostal.setText(companyBankAccount.getBeneficiary_postal());
        } else {
            mTvBenePostal.setText("-");
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBeneficiary_account_number())) {
            mTvBeneAcc.setText(companyBankAccount.getBeneficiary_account_number());
        } else {
            mTvBeneAcc.setText("-");
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBeneficiary_routing_number())) {
            mLlRoutingNum.setVisibility(View.VISIBLE);
            mTvRoutingNum.setText(companyBankAccount.getBeneficiary_routing_number());
        } else {
            mLlRoutingNum.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBank_name())) {
            mTvBankName.setText(companyBankAccount.getBank_name());
        } else {
            mTvBankName.setText("-");
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBank_address())) {
            mTvBankAddr.setText(companyBankAccount.getBank_address());
        } else {
            mTvBankAddr.setText("-");
        }

        if (!TextUtils.isEmpty(companyBankAccount.getBank_swift_code())) {
            mTvBankSwiftCode.setText(companyBankAccount.getBank_swift_code());
        } else {
            mTvBankSwiftCode.setText("-");
        }

        // The reference ID is also placed in the transfer tip.
        mTvRefID.setText(companyBankAccount.getRef_id());
        String tip = String.format(getString(R.string.depositTipsFiat),companyBankAccount.getRef_id());
        mTvRefIDTip.setText(tip);
    }

    /**
     * Sends the company account and reference, the currency, the user's account, the amount, the
     * remarks and the receipt key. The reply goes to DepositSubmitCallback.
     */
    private void submitDeposit(String key,String amount, String remakes) {
        MobileApi.instance.createFiatDeposit(companyBankAccount.getId(),companyBankAccount.getRef_id(),asset.getCurrency(),bankAccount.getId(),
                amount,remakes, "circle",key)
                .enqueue(new DepositSubmitCallback(this));
    }

    /**
     * Clears receiptUploaded and shows the uploading state before the request, so a submit during
     * the upload is refused.
     */
    public void uploadReceipt() {
        this.receiptUploaded=false;
        this.receiptItemView.showUploading();
        MobileApi.instance
                .uploadFile("receipt", receiptFile)
                .enqueue(new DepositReceiptUploadCallback(this));
    }



    /**
     * Uses the asset's withdraw_fixed decimals, or 2 on the fiat tab. The first pass removes one
     * '.': any '.' when decimals is 0, otherwise the second one. The second pass cuts digits past
     * the limit. With 2 decimals, "12.3456" has its '.' at index 2, and 2+2+1=5 < 7, so
     * delete(5,7) leaves "12.34".
     */
    private void limitDecimalPlaces(Editable s) {
        if (asset==null) return;

        int decimals = asset.getWithdraw_fixed();
        if(chainList != null && chainList.size() > chainIndex) {
            if(chainList.get(chainIndex).equalsIgnoreCase(AppContext.getContext().getString(R.string.fiat_currency))) {
                decimals = 2;
            }
        }

        boolean hasDecimalPoint = false;
        for (int i = 0; i < s.length(); i++) {
            if ('.' == s.charAt(i)) {
                // Only one character is removed per pass. The removal edits the Editable, which
                // re-runs the watcher, and that run handles any remaining dot.
                if (decimals == 0) {
                    s.delete(i,i+1);
                    break;
                }
                if (hasDecimalPoint) {
                    s.delete(i,i+1);
                    break;
                } else {
                    hasDecimalPoint = true;
                }
            }

        }
        for (int i = 0; i < s.length(); i++) {
            if ('.' == s.charAt(i)) {
                if (i+decimals+1 < s.length()) {
                    s.delete(i+1+decimals, s.length());
                    break;
                }
            }
        }
    }


    /**
     * After the asset list loads, looks up the cached "usdc" asset. It requests fiat currency
     * details for the first chain named FIAT, matched case-insensitively, and the reply goes to
     * DepositFiatCurrencyCallback. An empty list, a missing asset or no chains stops it silently.
     */
    final void loadUsdcFiatChain() {
        AssetManager.getInstance().requestAssets(allAssets -> {
            if (CommonUtils.isEmpty(allAssets)) return;
            Asset chainAsset = AssetCache.getInstance().getAssetsByCode().get("usdc");
            if (chainAsset == null) return;
            if (CommonUtils.isEmpty(chainAsset.getChains())) return;
            List<AssetChains> chains = chainAsset.getChains();
            for (AssetChains assetChains : chains) {
                if ("FIAT".equalsIgnoreCase(assetChains.getChain())) {
                    MobileApi.instance.getFiatCurrencies(assetChains.getCode())
                            .enqueue(new DepositFiatCurrencyCallback(this));
                    break;
                }
            }
        });
    }

    /**
     * Fills the fee text. When there is no fee entry, the previous text stays.
     */
    private void updateFiatFeeInfo() {
        DepositWithdrawFee depositWithdrawFee = CurrencyValuation.getDepositFee(fiatCurrency);
        if (depositWithdrawFee == null) return;


        BigDecimal handlingFeePercentNumber= NumberParser.toBigDecimal(depositWithdrawFee.getHandling_fee_percent());


        // The fraction becomes a percentage: "0.015" gives "1.5". stripTrailingZeros drops
        // trailing zeros, and toPlainString avoids exponent form, so "0.1" gives "10" rather than
        // "1E+1".
        String percent = handlingFeePercentNumber.multiply(BigDecimal.valueOf(100L)).stripTrailingZeros().toPlainString();
        percent += "%";


        int fee_round_up=0;
        if (fiatCurrency!=null)  fee_round_up=fiatCurrency.getFee_round_up();


        mTvFiatFeeInfo.setText(String.format(AppContext.getContext().getString(R.string.fiat_currency_deposit_fee_type1),
                depositWithdrawFee.getFixed_fee(),
                percent,
                depositWithdrawFee.getMax_handling_fee(),
                fee_round_up+""
        ));
    }

    final void openCamera() {
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = new File(newReceiptFilePath());
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.dorsadex.exchange.file_provider", cameraFile);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        startActivityForResult(intent, 1001);
    }

    /**
     * With no asset, falls back to refreshDepositView, which opens the coin picker. Otherwise it
     * requests the address, and the reply goes to DepositWalletCallback.
     */
    private void loadWalletAddress() {
        if (asset == null) {
            refreshDepositView();
            return;
        }
        MobileApi.instance.getDepositAddress(asset.getCurrency())
                .enqueue(new DepositWalletCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result finishes the screen only when no asset has been chosen yet. Otherwise
        // it is ignored.
        if (resultCode != RESULT_OK) {
            if (asset == null) {
                finish();
            }
            return;
        }

        switch (requestCode) {
            case 1001://拍摄照片
                if (cameraFile == null) return;
                // The new photo is sent to the media scanner before being compressed and uploaded.
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(cameraFile);
                intent2.setData(uri);
                sendBroadcast(intent2);
                String file = cameraFile.getPath();
                Log.e("TAG", "file---------" + file);
                compressReceipt(file);
                break;
            case 1002:// 选择图片
                if (intent == null) return;
                Uri uriImage = intent.getData();
                if (uriImage == null) return;
                // The path is read from the DATA column, with UriPathResolver used when that
                // column is empty. The cursor is closed before any return that follows.
                String[] columns = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uriImage, columns, null, null, null);
                if (cursor == null) return;
                String filePath = "";
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = UriPathResolver.getPath(getApplicationContext(), uriImage);
                    }
                    Log.e("TAG", "filePath---------" + filePath);
                }
                cursor.close();
                if (TextUtils.isEmpty(filePath)) return;
                compressReceipt(filePath);
                break;
            case 1003:// 选择币种
                // A picker result with no asset finishes the screen. Otherwise the new asset
                // reloads its address.
                Asset newAsset = (Asset) intent.getParcelableExtra("extra_asset");
                if (newAsset == null) {
                    finish();
                    return;
                }
                this.asset = newAsset;
                loadWalletAddress();
                break;
            case 1004:// 选择银行账户
                if (intent != null){
                    BankAccount selectBankAcc  = (BankAccount) intent.getParcelableExtra("BANK_ACC");
                    // The selection is stored in the manager, which refreshBankAccount and
                    // updateDepositButton both read.
                    BankAccountManager.getInstance().setSelectedAccount(selectBankAcc);
                    refreshBankAccount();
                    updateDepositButton();
                }
                break;
        }
    }


    /**
     * Opens a chooser for any image; the result arrives as request 1002.
     */
    protected void openImagePicker() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, ""), 1002);
    }

    /**
     * Does nothing until assetByChain exists. Each call shows the loading dialog and fetches one
     * chain's details, and the reply goes to DepositAssetCallback with the code and the chain.
     */
    private void loadChainAddress(String chain, String code) {
        if (assetByChain == null) return;
        showDefaultDialog();
        MobileApi.instance.getCurrencyDetail(code)
                .enqueue(new DepositAssetCallback(this,code,chain));
    }


    /**
     * Creates "walletapp/uploads" under the app's external files folder when needed and returns a
     * timestamped .jpg path in it.
     */
    private String newReceiptFilePath() {
        String directory = getExternalFilesDir(null).getAbsolutePath() + "/walletapp/uploads/";
        File dir = new File(directory);
        if (!dir.exists()) dir.mkdirs();
        return directory + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Asks the server about the uploaded key; the reply goes to DepositFileScanCallback.
     */
    final void scanReceiptFile(String key) {
        String[] keys = new String[] {key};
        MobileApi.instance.getFileInfo(keys).enqueue(new DepositFileScanCallback(this,key));
    }

    /**
     * Rebuilds the three chain collections. Tabs are hidden when there are no chains or the first
     * chain has no name. Fiat chains use the localized label, map to the current asset and fetch
     * nothing. Other chains fetch their details. Every chain adds exactly one entry, so i matches
     * its position in chainList: for chains [A, FIAT] with a pending "fiat", chainIndex becomes 1.
     */
    final void buildChainTabs() {
        if (chainList==null) {
            chainList = new ArrayList<>();
        } else {
            chainList.clear();
        }
        if (chainCodeMap==null) {
            chainCodeMap = new HashMap<>();
        } else {
            chainCodeMap.clear();
        }

        if (assetByChain == null) {
            assetByChain = new HashMap<>();
        } else {
            assetByChain.clear();
        }

        if(asset.getChains().size()==0) {
            mLlChain.setVisibility(View.GONE);
        }
        else if (asset.getChains().get(0).getChain()!=null) {
            mLlChain.setVisibility(View.VISIBLE);
            for (int i = 0; i < asset.getChains().size(); i++) {
                AssetChains chains = asset.getChains().get(i);
                if (chains.getChain().equalsIgnoreCase("fiat")) {
                    chainList.add(AppContext.getContext().getString(R.string.fiat_currency));
                    assetByChain.put(AppContext.getContext().getString(R.string.fiat_currency), asset);
                    chainCodeMap.put(AppContext.getContext().getString(R.string.fiat_currency), chains.getCode());
                    if (pendingChainName.equalsIgnoreCase("fiat")) {
                        chainIndex = i;
                        pendingChainName = "";
                    }
                } else {
                    chainList.add(chains.getChain());
                    chainCodeMap.put(chains.getChain(), chains.getCode());
                    loadChainAddress(chains.getChain(), chains.getCode());
                }
                // This also matches a raw chain name such as "A". Clearing pendingChainName stops
                // any later chain from matching.
                if (pendingChainName.equalsIgnoreCase(chains.getChain())) {
                    chainIndex = i;
                    pendingChainName = "";
                }
            }
            // The decoration depends on the tab count, so the old one is swapped out before a new
            // adapter takes the list.
            mRvChainList.removeItemDecoration(spacingDecoration);
            spacingDecoration = new SpacingItemDecoration(20, chainList.size());
            mRvChainList.addItemDecoration(spacingDecoration);
            chainAdapter = new RecyclerAdapter<>(this);
            mRvChainList.setAdapter(chainAdapter);
            chainAdapter.replaceItems(chainList);
        } else {
            mLlChain.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates one tab row. The position is not used.
     */
    @Override
    public ChainKeyHolder createViewHolder(int position, ViewGroup parent) {
        View itemView = LayoutInflater.from(this)
                .inflate(R.layout.item_filter_currency, parent, false);
        return new ChainKeyHolder(itemView);
    }

    /**
     * Highlights the tab whose position equals chainIndex. A tap stores the bound position and
     * calls onChainSelected, whose notifyDataSetChanged re-binds every row so the highlight moves.
     */
    @Override
    public void bindViewHolder(int position, ChainKeyHolder vh,final String chainName) {
        vh.tvChainItem.setText(chainName);
        if (chainIndex == position) {
            vh.tvChainItem.setTextColor(ContextCompat.getColor(this,R.color.colorMainBlack));
            vh.tvChainItem.setSelected(true);
        } else {
            vh.tvChainItem.setTextColor(ContextCompat.getColor(this,R.color.colorAssistantText));
            vh.tvChainItem.setSelected(false);
        }
        vh.tvChainItem.setOnClickListener(v -> {
            chainIndex = position;
            Logger.log("ChainKeyHolder : " + chainName);
            onChainSelected(chainName);
        });
    }
}
