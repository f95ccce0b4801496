/*
 * Shows the details of one withdrawal passed in the launch Intent under extra_withdraw, and lets
 * the user cancel it or open its transaction in a browser. initViews reads the Withdraw and builds
 * the coin label, and initData relies on both. initData fills the shared fields and then branches
 * on type. Fiat withdrawals hide the crypto rows and request bank details through
 * WithdrawDetailCallback. Other withdrawals show the address, the txid once done, and the sum, and
 * hide the bank rows. The cancel button opens a confirm dialog answered through
 * WithdrawDialogListener, and queryWithdrawDetail sends the cancel request.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.BrowserUtils;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Withdraw;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.ConfirmDialog;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

import java.util.List;

public class WithDrawDetailActivity extends FBaseActivity {
    @BindView(R.id.tb_title)
    CustomTitleBar mTitleBar;
    @BindView(R.id.iv_coin_icon)
    ImageView mIvCoinIcon;
    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;
    @BindView(R.id.tv_coin_full_name)
    TextView mTvCoinFullName;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_handing_fee)
    View mRlFee;
    @BindView(R.id.tv_handing_fee)
    TextView mTvHandingFee;
    @BindView(R.id.rl_total_fee)
    View mLlTotalFee;

    @BindView(R.id.ll_fixed_fee)
    View mVFee;

    @BindView(R.id.tv_fixed_fee)
    TextView mTvFixedFee;

    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;

    @BindView(R.id.rl_actual_amount)
    RelativeLayout mRlActualAmount;// 实际到账金额
    @BindView(R.id.tv_actual_amount)
    TextView mTvActualAmount;
    @BindView(R.id.rl_exchange_rate)
    RelativeLayout mRlExchangeRate;// 兑换比率
    @BindView(R.id.tv_exchange_rate)
    TextView mTvExchangeRate;
    @BindView(R.id.rl_arrival_amount)
    RelativeLayout mRlArrivalAmount;// 即时到账金额
    @BindView(R.id.ll_return_fee)
    LinearLayout mLlReturnFee;// 减免手续费
    @BindView(R.id.tv_return_fee)
    TextView mTvReturnFee;
    @BindView(R.id.ll_return_amount)
    LinearLayout mLlReturnAmount;// 返回金额
    @BindView(R.id.tv_return_amount)
    TextView mTvReturnAmount;
    @BindView(R.id.tv_tag)
    TextView mTvTag;

    @BindView(R.id.rl_bank_name)
    RelativeLayout mRlBankName; // 银行名称
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.rl_bene_name)
    RelativeLayout mRlBeneName; // 收款人
    @BindView(R.id.tv_bene_name)
    TextView mTvBeneName;
    @BindView(R.id.rl_iban)
    RelativeLayout mRlIBAN; // IBAN
    @BindView(R.id.tv_iban)
    TextView mTvIBAN;
    @BindView(R.id.rl_acc_num)
    RelativeLayout mRlAccNum; // 银行账号
    @BindView(R.id.tv_acc_num)
    TextView mTvAccNum;
    @BindView(R.id.rl_swift_code)
    RelativeLayout mRlSwiftCode; // SWIFT代码
    @BindView(R.id.tv_swift_code)
    TextView mTvSwiftCode;
    @BindView(R.id.rl_reference_id)
    RelativeLayout mRlReferenceId;
    @BindView(R.id.tv_reference_id)
    TextView mTvReferenceId;
    @BindView(R.id.rl_routing_num)
    RelativeLayout mRlRoutingNum; // 路由号
    @BindView(R.id.tv_routing_num)
    TextView mTvRoutingNum;
    @BindView(R.id.tv_sum)
    TextView mTvSum;

    @BindView(R.id.tv_remarks_label)
    TextView mTvRemarksLabel;// 打款备注
    @BindView(R.id.canceled)
    View vCancel;
    @BindView(R.id.v_tag_container)
    View vTagContainer;
    @BindView(R.id.v_txid_container)
    View vTxidContainer;
    @BindView(R.id.tv_txid)
    TextView mTvTxid;

    /**
     * Set once from the launch Intent in initViews; the display and request methods below all read
     * it.
     */
    Withdraw withdraw;
    /**
     * The two leading spaces separate the number from the symbol. For example, amount 1.5 with
     * currency btc-erc20 gives BTC-ERC20, then BTC, so the text reads "1.5  BTC".
     */
    String currencyLabel;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_fee)
    TextView mTvFee;

    /**
     * Launches from a fragment for a result, so that fragment's onActivityResult receives what
     * this screen sets. Withdraw must be Parcelable because initViews reads it back with
     * getParcelableExtra.
     */
    public static void start(Fragment fragment, int requestCode, Withdraw withdraw) {
        Intent intent = new Intent(fragment.getContext(), WithDrawDetailActivity.class);
        intent.putExtra("extra_withdraw", withdraw);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_with_draw_detail;
    }

    @Override
    protected void initViews() {
        withdraw = getIntent().getParcelableExtra("extra_withdraw");
        currencyLabel = "  " + extractCoinSymbol(withdraw.getCurrency().toUpperCase());
    }


    @Override
    protected void initData() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
        });
        // The icon URL uses the extracted symbol without uppercasing, unlike the coin name text
        // below.
        ImageLoader.load(mIvCoinIcon, CurrencyValuation.getCurrencyIconUrl(extractCoinSymbol(withdraw.getCurrency())), R.mipmap.icon_default);

        mTvCoinName.setText(extractCoinSymbol(withdraw.getCurrency().toUpperCase()));
        String name = CurrencyValuation.getReadableName(withdraw.getCurrency());
        // Falls back to the raw currency code when CurrencyValuation has no readable name for it.
        if (name == null) {
            name = withdraw.getCurrency();
        }
        mTvCoinFullName.setText(name);

        mTvAmount.setText(String.format("%s%s", withdraw.getAmount(), currencyLabel));
        mTvTime.setText(withdraw.getDate());
        mTvStatus.setText(withdraw.getState_resid());
        //提币手续费
        mTvFee.setText(String.format("%s%s", withdraw.getFee(), currencyLabel));
        mTvAmount.setText(String.format("%s%s", withdraw.getAmount(), currencyLabel));
        // Only the exact type Withdraws::Fiat is treated as a bank withdrawal; every other type
        // takes the crypto branch.
        if (withdraw.getType().equals("Withdraws::Fiat")) {
            mRlAddress.setVisibility(View.GONE);
            mRlArrivalAmount.setVisibility(View.GONE);
            mRlFee.setVisibility(View.GONE);
            mVFee.setVisibility(View.GONE);
            mTvRemarksLabel.setText(AppContext.getContext().getString(R.string.payment_notice));
            // Bank rows are filled asynchronously: the id is sent as a string and
            // WithdrawDetailCallback, which holds this activity, receives the reply.
            MobileApi.instance.getFiatTransferBank("withdraw", String.valueOf(withdraw.getId()))
                    .enqueue(new WithdrawDetailCallback(this));
        } else {
            mRlAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(withdraw.getFund_uid());

            // The txid row is made visible only for state done; otherwise it keeps its layout
            // default.
            if (withdraw.getState().equals("done")) {
                vTxidContainer.setVisibility(View.VISIBLE);
                mTvTxid.setText(withdraw.getTxid());
            }
            mRlActualAmount.setVisibility(View.GONE);
            mRlExchangeRate.setVisibility(View.GONE);
            mRlBankName.setVisibility(View.GONE);
            mRlBeneName.setVisibility(View.GONE);
            mRlIBAN.setVisibility(View.GONE);
            mRlAccNum.setVisibility(View.GONE);
            mRlSwiftCode.setVisibility(View.GONE);
            mRlReferenceId.setVisibility(View.GONE);
            mLlTotalFee.setVisibility(View.GONE);
            // This format adds its own space before the label's two spaces, giving three spaces
            // before the symbol.
            mTvSum.setText(String.format("%s %s", withdraw.getSum(), currencyLabel));
        }
        // The memo row is shown only for a non-empty memo; TextUtils.isEmpty also treats null as
        // empty.
        if (!TextUtils.isEmpty(withdraw.getMemo())) {
            vTagContainer.setVisibility(View.VISIBLE);
            mTvTag.setText(withdraw.getMemo());
        }
        if (withdraw.isShow_cancel()) {
            vCancel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            vCancel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends the cancel request for this withdrawal by its id as a string; the reply goes to
     * WithdrawCancelCallback.
     */
    final void queryWithdrawDetail() {
        String withdrawId = String.valueOf(withdraw.getId());
        MobileApi.instance.cancelWithdraw(withdrawId).enqueue(new WithdrawCancelCallback(this));

    }

    @OnClick(R.id.canceled)
    public void onCancelClick() {
        BaseDialogFragment droDialog = ConfirmDialog.show(this, R.string.confirm_cancel_withdrawal);
        // When ConfirmDialog.show returns null, no listener is attached and the tap has no effect.
        if (droDialog == null) {
            return;
        }
        droDialog.setOnDialogFragmentResultListener(new WithdrawDialogListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_txid)
    public void onTxidClick() {
        // Without a txid there is no transaction to look up.
        String txid = withdraw.getTxid();
        if (TextUtils.isEmpty(txid)) {
            return;
        }
        // Explorer links come from the cached asset list, so with an empty cache the tap does
        // nothing.
        List<Asset> assets = AssetCache.getInstance().getAssets();
        if (CommonUtils.isEmpty(assets)) {
            return;
        }
        for (Asset asset : assets) {
            // Matches the asset code against the withdrawal's full currency string, not the
            // extracted symbol.
            if (asset.getCode().equals(withdraw.getCurrency())) {
                // The blockchain field is a URL template with #{txid} in it. For example, a
                // template ending /tx/#{txid} with txid abc gives /tx/abc.
                String url = asset.getBlockchain().replace("#{txid}", txid);
                BrowserUtils.openUrl(this, url);
            }
        }

    }

    /**
     * Keeps the text before the first hyphen, so BTC-ERC20 gives BTC, while a currency without a
     * hyphen is returned unchanged.
     */
    private String extractCoinSymbol(String currency) {
        if (currency.contains("-")) {
            String s = currency.split("-")[0];
            return s;
        }
        return currency;
    }
}
