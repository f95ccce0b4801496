/*
 * Shows the outcome after a password change or reset and sends the user to login. start passes
 * isModify, which selects the tip text. The next button opens LoginActivity and closes this
 * screen, while the title bar's back button only closes it.
 */
package com.dorsadex.exchange.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class ResetPwdSuccessActivity extends FBaseActivity {

    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    /**
     * False unless the intent says otherwise; ResetPwdStep2Callback passes false, which selects
     * the reset text.
     */
    private boolean isModify = false;

    public static void start(Context context, boolean isModify) {
        Intent intent = new Intent(context, ResetPwdSuccessActivity.class);
        intent.putExtra("isModify", isModify);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pwd_success;
    }

    @Override
    protected void initViews() {
        isModify = getIntent().getBooleanExtra("isModify", isModify);
    }

    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        tipsTv.setText(isModify ? R.string.change_password_success : R.string.reset_pwd_success);
    }

    @OnClick(R.id.next_btn)
    public void onNextClick() {
        LoginActivity.start(this);
        finish();
    }
}
