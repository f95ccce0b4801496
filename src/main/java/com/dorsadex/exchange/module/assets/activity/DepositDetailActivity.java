/*
 * Shows the details of one deposit, read from a Deposit parcelled into the launching intent
 * together with a type flag. start packs both extras, initViews unpacks them, and initData, which
 * needs deposit already set, fills the coin header, amounts, status and confirmations. It then
 * picks a layout: fiat deposits hide the txid and fee rows and request bank transfer details
 * through MobileApi, while others hide the bank rows and the total fee. Tapping the txid of an
 * on-chain deposit opens the matching asset's explorer link from AssetCache.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.BrowserUtils;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.BounsExtra;
import com.dorsadex.exchange.module.bean.Deposit;
import com.dorsadex.exchange.module.currency.BonusExtraParser;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

import java.util.List;
import java.util.Locale;

public class DepositDetailActivity extends FBaseActivity {
    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.iv_coin_icon)
    ImageView mIvCoinIcon;
    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;
    @BindView(R.id.tv_coin_full_name)
    TextView mTvCoinFullName;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_actual_amount)
    TextView mTvActualAmount;
    @BindView(R.id.tv_exchange_rate)
    TextView mTvExchangeRate;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_txid)
    TextView mTvTxid;
    @BindView(R.id.tv_bene_name)
    TextView mTvBeneName;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_acc_num)
    TextView mTvAccNum;
    @BindView(R.id.tv_iban)
    TextView mTvIBAN;
    @BindView(R.id.tv_swift_code)
    TextView mTvSwiftCode;
    @BindView(R.id.tv_routing_num)
    TextView mTvRoutingNum;
    @BindView(R.id.tv_reference_id)
    TextView mTvReferenceId;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.tv_txid_tip)
    TextView mTvTxidTip;
    @BindView(R.id.rl_txid)
    RelativeLayout mRlTxid;
    @BindView(R.id.rl_remarks)
    RelativeLayout mRlRemarks;
    @BindView(R.id.rl_actual_amount)
    RelativeLayout mRlActualAmount;
    @BindView(R.id.rl_exchange_rate)
    RelativeLayout mRlExchangeRate;
    @BindView(R.id.rl_bene_name)
    RelativeLayout mRlBeneName;
    @BindView(R.id.rl_bank_name)
    RelativeLayout mRlBankName;
    @BindView(R.id.rl_acc_num)
    RelativeLayout mRlAccNum;
    @BindView(R.id.rl_iban)
    RelativeLayout mRlIBAN;
    @BindView(R.id.rl_routing_num)
    RelativeLayout mRlRoutingNum;
    @BindView(R.id.rl_swift_code)
    RelativeLayout mRlSwiftCode;
    @BindView(R.id.rl_reference_id)
    RelativeLayout mRlReferenceId;
    @BindView(R.id.tv_confirm_num)
    TextView mTvConfirmNum;
    @BindView(R.id.tv_network_tip)
    TextView mTvNetworkTip;

    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @BindView(R.id.tv_fixed_fee)
    TextView mTvFixedFee;
    @BindView(R.id.tv_handing_fee)
    TextView mTvHandingFee;
    @BindView(R.id.ll_return_fee)
    LinearLayout mLlReturnFee;
    @BindView(R.id.tv_return_fee)
    TextView mTvReturnFee;
    @BindView(R.id.ll_return_amount)
    LinearLayout mLlReturnAmount;
    @BindView(R.id.tv_return_amount)
    TextView mTvReturnAmount;

    @BindView(R.id.rl_fee)
    View mRlFee;
    @BindView(R.id.ll_total_fee)
    View mLlTotalFee;

    /**
     * Set in initViews and used by initData and onTxidClick, so the activity must be started with
     * the "extra_deposit" extra, as start does.
     */
    Deposit deposit;
    /**
     * Defaults to 1 when the extra is absent; 1 shows the txid, and any other value shows a bonus
     * reason in its place.
     */
    private int depositType;

    /**
     * Keeps the part before the first hyphen, so "usdt-trc20" gives "usdt" and "btc" stays "btc";
     * case is left as passed, so callers upper-case first when showing the code.
     */
    final String getCoinCode(String currency) {
        return currency.contains("-") ? currency.split("-")[0] : currency;
    }

    @Override
    protected void initViews() {
        deposit = getIntent().getParcelableExtra("extra_deposit");
        depositType = getIntent().getIntExtra("extra_deposit_type", 1);
    }

    @Override
    protected void initData() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // The icon URL is built from the coin code in its original case, unlike the upper-cased
        // text fields below.
        ImageLoader.load(
                mIvCoinIcon,
                CurrencyValuation.getCurrencyIconUrl(getCoinCode(deposit.getCurrency())),
                R.mipmap.mipmap_7f0e0054
        );
        mTvCoinName.setText(getCoinCode(deposit.getCurrency().toUpperCase()));
        String name = CurrencyValuation.getReadableName(deposit.getCurrency());
        // Falls back to the raw currency string when no readable name is known.
        mTvCoinFullName.setText(name == null ? deposit.getCurrency() : name);

        mTvAmount.setText(String.format("%s %s", deposit.getAmount(), getCoinCode(deposit.getCurrency().toUpperCase())));
        mTvFee.setText(String.format("%s %s", deposit.getFee(), getCoinCode(deposit.getCurrency().toUpperCase())));
        mTvRemarks.setText(deposit.getExtra_info());
        mTvTime.setText(deposit.getDate());
        // A state_resid of 0 means there is no status string resource, so the status view is left
        // unchanged.
        if (deposit.getState_resid() != 0) {
            mTvStatus.setText(deposit.getState_resid());
        }

        // Accepted deposits and fiat deposits hide the confirmation counter; others show
        // confirmations over the currency's maximum from AssetCache, so 3 of 12 renders as "3/12".
        if (deposit.getState().equals("accepted") || "deposit_fiat".equals(deposit.getDeposit_type())) {
            mTvNetworkTip.setVisibility(View.GONE);
            mTvConfirmNum.setVisibility(View.GONE);
        } else {
            mTvConfirmNum.setText(String.format(Locale.getDefault(), "%d/%d", deposit.getConfirmations(), AssetCache.getInstance().getMaxConfirmations(deposit.getCurrency())));
        }

        if (1 == depositType) {
            mTvTxid.setText(deposit.getTxid());
        } else {
            // Types other than 1 relabel the txid row and show a bonus reason parsed from
            // deposit_type and extra_info.
            mTvTxidTip.setText(R.string.string_7f110077);
            BounsExtra bounsExtra = BonusExtraParser.parseBonusExtra(deposit.getDeposit_type(), deposit.getExtra_info());

            String eventId = bounsExtra.getEvent_id();
            // A resId of -1 means there is no string resource, so resString is used, or "" when
            // that is empty too; reason "X" with event id "42" shows "X(42)", and an empty event
            // id shows the reason alone.
            String reasonString = -1 != bounsExtra.getResId()
                                  ? getString(bounsExtra.getResId())
                                  : !TextUtils.isEmpty(bounsExtra.getResString()) ? bounsExtra.getResString() : "";

            if (!TextUtils.isEmpty(eventId))
                mTvTxid.setText(String.format("%s(%s)", reasonString, eventId));
            else mTvTxid.setText(reasonString);
        }

        // Only deposit_chain txids keep the default color, which matches onTxidClick ignoring taps
        // for every other type.
        if (!"deposit_chain".equals(deposit.getDeposit_type())) {
            mTvTxid.setTextColor(getResources().getColor(R.color.color_7f06007c));
        }

        // fiat
        if ("deposit_fiat".equals(deposit.getDeposit_type())) {
            // Fiat deposits hide the txid and fee rows and fetch bank transfer details by this
            // deposit's id; the response goes to DepositDetailFillCallback along with this
            // activity.
            mRlTxid.setVisibility(View.GONE);
            mRlFee.setVisibility(View.GONE);

            MobileApi.instance.getFiatTransferBank("deposit", String.valueOf(deposit.getId()))
                                .enqueue(new DepositDetailFillCallback(this));
        } else {
            // Non-fiat deposits hide the actual-amount, exchange-rate and bank-detail rows plus
            // the total-fee block.
            mRlActualAmount.setVisibility(View.GONE);
            mRlExchangeRate.setVisibility(View.GONE);
            mRlBankName.setVisibility(View.GONE);
            mRlBeneName.setVisibility(View.GONE);
            mRlIBAN.setVisibility(View.GONE);
            mRlAccNum.setVisibility(View.GONE);
            mRlSwiftCode.setVisibility(View.GONE);
            mRlReferenceId.setVisibility(View.GONE);

            mLlTotalFee.setVisibility(View.GONE);
        }

        // Null or empty extra_info hides the remarks row for every deposit type, even though its
        // text was set above.
        if (TextUtils.isEmpty(deposit.getExtra_info())) {
            mRlRemarks.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the deposit is deposit_chain, its txid is non-empty and the cached asset
     * list is non-empty.
     */
    @OnClick(R.id.tv_txid)
    public void onTxidClick() {
        if (!"deposit_chain".equals(deposit.getDeposit_type()))
            return;

        String txid = deposit.getTxid();
        if (TextUtils.isEmpty(txid))
            return;

        List<Asset> assets = AssetCache.getInstance().getAssets();
        if (CommonUtils.isEmpty(assets))
            return;

        // open the block explorer link of the deposit's currency
        for (Asset asset : assets) {
            if (asset.getCode().equals(deposit.getCurrency())) {
                BrowserUtils.openUrl(this, asset.getBlockchain().replace("#{txid}", txid));
                break;
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_7f0c002b;
    }

    /**
     * Stores the deposit and type under the keys that initViews reads back.
     */
    public static void start(Context context, Deposit deposit, int depositType) {
        Intent intent = new Intent(context, DepositDetailActivity.class);
        intent.putExtra("extra_deposit", deposit);
        intent.putExtra("extra_deposit_type", depositType);
        context.startActivity(intent);
    }
}
