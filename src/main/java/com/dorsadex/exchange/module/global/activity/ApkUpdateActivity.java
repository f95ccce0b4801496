/*
 * Shows a release-notes screen for an ApkVersion passed in through the launching intent. initViews
 * reads the version back, and initData fills in the title and notes and decides whether cancelling
 * is allowed. The Back key is swallowed, so the screen closes only through the buttons. For a
 * forced update, where cancel is hidden, the download is therefore the only way forward.
 */
package com.dorsadex.exchange.module.global.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.bean.ApkVersion;
import com.dorsadex.exchange.util.ApkInstaller;

/**
 * Shows release notes. On confirm, it downloads the APK; ApkDownloadCallback shows the progress
 * and hands the file to the installer.
 */
public class ApkUpdateActivity extends FBaseActivity {

    private ApkVersion apkVersion;

    @BindView(R.id.tv_apk_update_title)
    TextView titleTv;
    @BindView(R.id.tv_apk_update_content)
    TextView contentTv;
    @BindView(R.id.ll_update_info)
    LinearLayout updateInfoLayout;
    @BindView(R.id.ll_update_progress)
    LinearLayout progressLayout;
    @BindView(R.id.progressBar)
    ProgressBar downloadPb;

    public static void start(Context context, ApkVersion apkVersion) {
        Intent apkUpdateIntent = new Intent(context, ApkUpdateActivity.class);
        apkUpdateIntent.putExtra("apkVersion", apkVersion);
        context.startActivity(apkUpdateIntent);
    }

    @Override
    protected void initViews() {
        // Lets the content lay out as if the status bar were hidden, so it can extend behind it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The key must match the one used in start(). initData dereferences apkVersion without a
        // null check.
        this.apkVersion = getIntent().getParcelableExtra("apkVersion");
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initData() {
        // The version string is substituted into the localized title format.
        titleTv.setText(String.format(getString(R.string.apk_update_title), apkVersion.getVersion()));
        contentTv.setText(apkVersion.getContent());
        // A forced update removes the cancel button, leaving only the update button.
        findViewById(R.id.btn_update_cancel).setVisibility(apkVersion.isForce() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never closes this screen; other keys go to the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_update_cancel)
    public void cancelClick() {
        finish();
    }

    @OnClick(R.id.btn_update_ok)
    public void okClick() {
        // The notes panel is swapped for the progress panel before the download starts.
        progressLayout.setVisibility(View.VISIBLE);
        updateInfoLayout.setVisibility(View.GONE);
        ApkInstaller.downloadApk(apkVersion.getMarket_url(), new ApkDownloadCallback(this));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_apk_update;
    }

}
