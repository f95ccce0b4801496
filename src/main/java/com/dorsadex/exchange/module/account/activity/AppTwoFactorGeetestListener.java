/*
 * Drives the captcha dialog of AppTwoFactorActivity. A button click fetches a token, and the
 * request callback feeds that token into the Geetest flow. A finished captcha is handed to the
 * fragment on the activity's current pager page. Every closing event clears the activity's
 * geetestBusy flag, and failures and dialog results also dismiss the dialog.
 */
package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.exchange.module.MobileApi;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3Listener;

class AppTwoFactorGeetestListener extends GT3Listener {
    final AppTwoFactorActivity activity;

    AppTwoFactorGeetestListener(AppTwoFactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        // Nothing starts locally here; AppTwoFactorGeetestRequestCallback continues or aborts the
        // flow once the token response arrives.
        MobileApi.instance.getGeetestToken().enqueue(new AppTwoFactorGeetestRequestCallback(this));
    }

    @Override
    public void onClosed(int i) {
        this.activity.geetestBusy = false;
    }

    @Override
    public void onDialogResult(String str) {
        this.activity.geetestBusy = false;
        this.activity.geetestUtils.dismissGeetestDialog();
        AppTwoFactorActivity appTwoFactorActivity = this.activity;
        // The result goes to whichever fragment pagerAdapter holds at currentPage when the result
        // arrives, and that fragment receives it through onGeetestValidate.
        appTwoFactorActivity.pagerAdapter.getFragment(appTwoFactorActivity.currentPage).onGeetestValidate(str);
    }

    @Override
    public void onDialogReady(String str) {
    }

    @Override
    public void onStatistics(String str) {
    }

    @Override
    public void onFailed(GT3ErrorBean gT3ErrorBean) {
        this.activity.geetestBusy = false;
        this.activity.geetestUtils.dismissGeetestDialog();
    }

    @Override
    public void onReceiveCaptchaCode(int i) {
        this.activity.geetestBusy = false;
    }

    @Override
    public void onSuccess(String str) {
        this.activity.geetestBusy = false;
    }
}
