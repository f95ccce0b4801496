/*
 * Shows the withdrawal result screen, which WithdrawActivity opens with request code 1. Both
 * buttons finish it, and the history button first opens DepositHistoryActivity at tab 1. Finishing
 * returns to the caller's onActivityResult, which then closes the withdraw screen.
 */
package com.velravo.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.dorsadex.exchange.R;

public class WithdrawalResultActivity extends FBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.bm;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {

    }

    /**
     * The second argument is the request code, not a position.
     */
    public static void start(Activity context, int start) {
        Intent intent = new Intent(context, WithdrawalResultActivity.class);
        context.startActivityForResult(intent, start);
    }

    @OnClick(R.id.cv)
    public void onWithdrawNextClick() {
        finish();
    }

    @OnClick(R.id.t8)
    public void onToHistoryClick() {
        DepositHistoryActivity.startAtTab(this, 1);
        finish();
    }
}
