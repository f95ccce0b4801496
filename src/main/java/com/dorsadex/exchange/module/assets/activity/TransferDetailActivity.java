/*
 * Read-only screen for one Transfer, passed in the intent under extra_TRANSFER by start. initViews
 * takes the Transfer from the intent. initData then fills in the icon, uppercased code, readable
 * name, amount, creation time and the direction between the exchange and spot accounts.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.Transfer;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class TransferDetailActivity extends FBaseActivity {

    @BindView(R.id.m_tb)
    CustomTitleBar mTitleBar;
    @BindView(R.id.m_iv_coinIcon)
    ImageView mIvCoinIcon;
    @BindView(R.id.m_tv_coinName)
    TextView mTvCoinName;
    @BindView(R.id.m_tv_coinFullName)
    TextView mTvCoinFullName;
    @BindView(R.id.m_tv_amount)
    TextView mTvAmount;
    @BindView(R.id.m_tv_time)
    TextView mTvTime;
    @BindView(R.id.m_tv_from_account)
    TextView mTvFromAccount;
    @BindView(R.id.m_tv_to_account)
    TextView mTvToAccount;

    /**
     * Null if the screen was started without the extra.
     */
    private Transfer transfer;

    public static void start(Context context, Transfer transfer) {
        Intent intent = new Intent(context, TransferDetailActivity.class);
        intent.putExtra("extra_TRANSFER", transfer);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_transfer_detail;
    }

    @Override
    protected void initViews() {
        transfer = getIntent().getParcelableExtra("extra_TRANSFER");
    }

    @SuppressWarnings({"AccessStaticViaInstance", "StringConcatenationMissingWhitespace", "ConstantConditions"})
    @Override
    protected void initData() {
        // Title Bar
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        ImageLoader.load(mIvCoinIcon, CurrencyValuation.getCurrencyIconUrl(transfer.getCode()), R.drawable.ic_app_rounded);
        mTvCoinName.setText(transfer.getCode().toUpperCase());
        String readableName = CurrencyValuation.getReadableName(transfer.getCode());
        // Falls back to the code itself when no readable name is known.
        if (null == readableName) readableName = transfer.getCode();
        mTvCoinFullName.setText(readableName);
        // Amount and code are joined with no space, e.g. "1.5" and "btc" show "1.5BTC".
        mTvAmount.setText(transfer.getAmount() + transfer.getCode().toUpperCase());
        mTvTime.setText(DateFormats.format(transfer.getCreated_at()));
        // Only two directions are told apart. A from_account of exactly "exchange_account" shows
        // exchange to spot; any other value shows spot to exchange.
        if (transfer.getFrom_account().equals("exchange_account")) {
            mTvFromAccount.setText(getString(R.string.title_exchange_account));
            mTvToAccount.setText(getString(R.string.title_spot_account));
        } else {
            mTvToAccount.setText(getString(R.string.title_exchange_account));
            mTvFromAccount.setText(getString(R.string.title_spot_account));
        }
    }
}
