/*
 * Shows the last reset screen: one of two tips, chosen by the isModify extra, and a next button
 * that opens login and closes this screen.
 */
package com.velravo.exchange.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;

public class ResetPwdSuccessActivity extends FBaseActivity {
    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;
    @BindView(R.id.t5)
    TextView tipsTv;
    private boolean isModify;

    public static void start(Context context, boolean isModify) {
        Intent intent = new Intent(context, ResetPwdSuccessActivity.class);
        intent.putExtra("isModify", isModify);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    protected void initData() {
        // The default is the field's initial false, so a missing extra shows R.string.je.
        isModify = getIntent().getBooleanExtra("isModify", isModify);
    }

    @Override
    protected void initViews() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        tipsTv.setText(isModify ? R.string.jd : R.string.je);
    }

    @OnClick(R.id.c3)
    public void onNextClick() {
        // Opens login and then finishes this screen.
        LoginActivity.startLogin(ResetPwdSuccessActivity.this);
        finish();
    }
}
