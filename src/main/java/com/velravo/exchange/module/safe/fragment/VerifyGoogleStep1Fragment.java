/*
 * Shows a fixed layout whose one bound button opens an app-store page in whatever app handles the
 * view intent. Nothing on the page is checked, and onConfirm always returns true.
 */
package com.velravo.exchange.module.safe.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.dorsadex.exchange.R;

public class VerifyGoogleStep1Fragment extends BaseSafeFragment {
    public static VerifyGoogleStep1Fragment newInstance() {
        return new VerifyGoogleStep1Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cx;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.ca)
    public void onDownloadClick() {
        // The URI is fixed. startActivity throws ActivityNotFoundException if no installed app can
        // handle the view intent.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public boolean onConfirm() {
        return true;
    }
}
