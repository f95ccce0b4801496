/*
 * Shows the account-activation screen. Its title bar's left button closes the screen, and its next
 * button opens the login screen. Once the views are set up, the screen records an activation
 * tracking event.
 */
package com.velravo.exchange.module.login.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.common.AccountTracker;
import com.dorsadex.exchange.R;

/**
 * 账户激活
 */
public class AccountActiveActivity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;

    /**
     * Launched without a request code, so this screen sends no result back to its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountActiveActivity.class));
    }


    @OnClick(R.id.c0)
    public void onActiveNextClick() {
        LoginActivity.startLogin(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
        });

        // Runs inside initViews, so the event is recorded each time the views are built.
        AccountTracker.trackAccountActive();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2;
    }
}
