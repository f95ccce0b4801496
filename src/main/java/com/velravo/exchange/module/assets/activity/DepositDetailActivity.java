/*
 * Shows one deposit record passed in the intent: coin icon and names, amount with currency, time,
 * status text, confirmation progress, and either the transaction id or a description of a
 * non-chain credit. depositType chooses between those last two: 1, the default, shows the txid,
 * and any other value relabels the row and fills it from DepositExtraParser. initViews fills every
 * view once from deposit. The only interaction is tapping the txid row, which for chain deposits
 * opens the block-explorer page of the matching currency config.
 */
package com.velravo.exchange.module.assets.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.utils.BrowserUtils;
import com.velravo.exchange.lib.utils.CollectionUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.DepositExtraParser;
import com.velravo.exchange.module.assets.manager.AssetManager;
import com.velravo.exchange.module.bean.BounsExtra;
import com.velravo.exchange.module.bean.CurrencyConfig;
import com.velravo.exchange.module.bean.Deposit;
import com.dorsadex.exchange.R;

import java.util.Iterator;
import java.util.List;

public class DepositDetailActivity extends FBaseActivity {

    @BindView(R.id.ge)
    ImageView mIvCoinIcon;
    @BindView(R.id.rj)
    TextView mTvCoinName;
    @BindView(R.id.po)
    TextView mTvCoinFullName;
    @BindView(R.id.ou)
    TextView mTvAmount;
    @BindView(R.id.ow)
    TextView mTvDate;
    @BindView(R.id.p0)
    TextView mTvTime;
    @BindView(R.id.oy)
    TextView mTvStatus;
    @BindView(R.id.p1)
    TextView mTvTxid;
    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.ti)
    TextView mTvTxidTip;
    @BindView(R.id.rk)
    TextView mTvConfirmNum;
    @BindView(R.id.rl)
    TextView mTvNetworkTip;

    /**
     * Record being shown; it is read once in initData and never replaced.
     */
    private Deposit deposit;
    /**
     * Becomes 1 when the extra is absent.
     */
    private int depositType;

    public static void start(Context context, Deposit deposit, int depositType) {
        Intent intent = new Intent(context, DepositDetailActivity.class);
        intent.putExtra("extra_deposit", deposit);
        intent.putExtra("extra_deposit_type", depositType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    protected void initData() {
        this.deposit = this.getIntent().getParcelableExtra("extra_deposit");
        this.depositType = this.getIntent().getIntExtra("extra_deposit_type", 1);
    }

    @Override
    protected void initViews() {
        this.mTitleBar.getTitleBarLeftBtn().setOnClickListener((v) -> this.finish());
        ImageLoader2.load(this.mIvCoinIcon,AssetValueCalculator.getIconUrl(this.deposit.getCurrency()), R.mipmap.ao);
        this.mTvCoinName.setText(this.deposit.getCurrency().toUpperCase());

        String fullName = AssetValueCalculator.getFullName(this.deposit.getCurrency());
        // Falls back to the raw currency code when no full name is known; for example, an unknown
        // code "abc" shows "abc".
        fullName = fullName == null ? this.deposit.getCurrency() : fullName;

        this.mTvCoinFullName.setText(fullName);
        // Amount and upper-cased currency are joined with no space; for example, 1.5 and btc give
        // 1.5BTC.
        this.mTvAmount.setText(this.deposit.getAmount() + this.deposit.getCurrency().toUpperCase());
        this.mTvTime.setText(this.deposit.getDate());
        // A resource id of 0 means no status text, so the status view keeps its layout text.
        if (0 != this.deposit.getState_resid()) {
            this.mTvStatus.setText(this.deposit.getState_resid());
        }

        // Accepted deposits hide the confirmation rows. Others show confirmations over the
        // currency's maximum, for example 3/12.
        if (this.deposit.getState().equals("accepted")) {
            this.mTvNetworkTip.setVisibility(View.GONE);
            this.mTvConfirmNum.setVisibility(View.GONE);
        } else {
            this.mTvConfirmNum.setText(this.deposit.getConfirmations() + "/" + AssetManager.getInstance().getMaxConfirmations(this.deposit.getCurrency()));
        }

        // For other types the extra info is parsed. A resource id other than -1 takes precedence,
        // then a non-empty string; with neither, the row keeps its text.
        if (1 == this.depositType) {
            this.mTvTxid.setText(this.deposit.getTxid());
        } else {
            this.mTvTxidTip.setText(R.string.as);
            BounsExtra bounsExtra = DepositExtraParser.parse(this.deposit.getDeposit_type(), this.deposit.getExtra_info());
            if (-1 != bounsExtra.getResId()) {
                this.mTvTxid.setText(bounsExtra.getResId());
            } else if (!TextUtils.isEmpty(bounsExtra.getResString())) {
                this.mTvTxid.setText(bounsExtra.getResString());
            }
        }

        // Only chain deposits keep the default colour, which matches onTxidClick opening a link
        // only for them.
        if (!"deposit_chain".equals(this.deposit.getDeposit_type())) {
            this.mTvTxid.setTextColor(this.getResources().getColor(R.color.bf));
        }

    }

    /**
     * Does nothing unless the deposit is a chain deposit with a non-empty txid and currency
     * configs are loaded.
     */
    @OnClick({R.id.p1})
    public void onTxidClick() {
        if(!"deposit_chain".equals(this.deposit.getDeposit_type())) {
            return;
        } else {
            String txid = this.deposit.getTxid();
            if (TextUtils.isEmpty(txid)) {
                return;
            } else {
                List<CurrencyConfig> configList = MarketDataManager.getInstance().getCurrencyConfigs();
                if (CollectionUtils.isEmpty(configList)) {
                    return;
                } else {
                    Iterator<CurrencyConfig> iterator = configList.iterator();

                    // Each config whose code equals the deposit currency opens its explorer
                    // template with every "#{txid}" replaced; for example, a template ending in
                    // tx/#{txid} with txid ab12 gives tx/ab12.
                    while(iterator.hasNext()) {
                        CurrencyConfig config = iterator.next();
                        if (config.getCode().equals(this.deposit.getCurrency())) {
                            // Open the block explorer URL template with the txid filled in
                            BrowserUtils.openUrl(this, config.getBlockchain().replace("#{txid}", txid));
                        }
                    }

                }
            }
        }
    }
}
