/*
 * Shows the outcome screen after a withdrawal or deposit request. The layout's own text serves the
 * withdrawal case, and four labels are replaced with deposit wording when the flag is false. Its
 * buttons either open the matching history tab or just close the screen.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;

public class WithdrawalResultActivity extends FBaseActivity {
    private boolean isWithdraw;
    @BindView(R.id.tv_approve)
    TextView mTvApprove;
    @BindView(R.id.tv_check_status)
    TextView mTvCheckStatus;
    @BindView(R.id.tv_go_to)
    TextView mTvGoTo;
    @BindView(R.id.tv_to_history)
    TextView mTvToHistory;

    /**
     * Passes the flag under the key IS_WITHDRAW, which initViews reads back.
     */
    public static void start(Activity activity, boolean isWithdraw) {
        Intent intent = new Intent(activity, WithdrawalResultActivity.class);
        intent.putExtra("IS_WITHDRAW", isWithdraw);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to true, which keeps the withdrawal wording.
        isWithdraw = getIntent().getBooleanExtra("IS_WITHDRAW", true);
    }

    @Override
    protected void initData() {
        if (!isWithdraw) {
            mTvGoTo.setText(AppContext.getContext().getString(R.string.go_to_recharge));
            mTvToHistory.setText(AppContext.getContext().getString(R.string.i_know_chongbi));
            mTvCheckStatus.setText(AppContext.getContext().getString(R.string.to_history_chongbi));
            mTvApprove.setText(AppContext.getContext().getString(R.string.trading_chongbi));
        }
    }

    @OnClick(R.id.tv_to_history)
    public void onToHistoryClick() {
        // Opens tab 1 when isWithdraw is true and tab 0 otherwise; finish() then removes this
        // screen from the back stack.
        DepositHistoryActivity.startWithTab(this, isWithdraw ? 1 : 0);
        finish();
    }

    @OnClick(R.id.btn_withdraw_next)
    public void onWithdrawNextClick() {
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_withdrawal;
    }
}
