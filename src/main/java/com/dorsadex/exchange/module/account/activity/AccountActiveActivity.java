/*
 * Shows the account-activated screen. On setup it wires the title bar's back button to close the
 * screen and records the sign-up and activation events, and its next button opens the login
 * screen.
 */
package com.dorsadex.exchange.module.account.activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.AppsFlyerEvents;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class AccountActiveActivity extends FBaseActivity {

    @BindView(R.id.custom_title_bar)
    CustomTitleBar mTitleBar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_account_active;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // The back arrow only closes this screen and sets no result for the caller.
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        AppAnalytics.logSignUp();
        AppsFlyerEvents.trackActivated();
    }

    @OnClick(R.id.btn_active_next)
    public void onActiveNextClick() {
        LoginActivity.start(this);
    }
}
