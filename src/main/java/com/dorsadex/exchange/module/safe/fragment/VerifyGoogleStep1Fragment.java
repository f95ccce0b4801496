/*
 * First wizard step: it shows a fixed layout, logs an analytics trigger when its views are set up,
 * and lets the user open the authenticator app's store listing. It never holds the user back,
 * because handleNext always returns true.
 */
package com.dorsadex.exchange.module.safe.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;

public class VerifyGoogleStep1Fragment extends BaseVerifyGoogleFragment {

    public static VerifyGoogleStep1Fragment resetVisibilityFlags(){
        return new VerifyGoogleStep1Fragment();
    }


    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_google_step_1;
    }

    @Override
    protected void initViews() {
        AppAnalytics.logTrigger(4041);
    }

    @Override
    public boolean handleNext() {
        return true;
    }

    @OnClick(R.id.btnDownload)
    public void onDownloadClick() {
        // An ACTION_VIEW intent on this uri leaves the system to pick the app that opens the
        // listing.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
