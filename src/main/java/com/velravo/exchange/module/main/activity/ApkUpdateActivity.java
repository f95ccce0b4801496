package com.velravo.exchange.module.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.download.Downloader;
import com.velravo.exchange.lib.http.Call;
import com.velravo.exchange.lib.http.Response;
import com.velravo.exchange.lib.http.callback.DownloadCallback;
import com.velravo.exchange.lib.utils.Logger;
import com.velravo.exchange.module.bean.ApkVersion;
import com.dorsadex.exchange.R;

import java.io.File;
import java.util.Arrays;

/**
 * Shows release notes. On confirm, it downloads the APK and installs it only if its package name
 * and signatures match the installed app.
 */
public class ApkUpdateActivity extends FBaseActivity {

    private ApkVersion apkVersion;

    @BindView(R.id.ni)
    TextView titleTv;
    @BindView(R.id.nh)
    TextView contentTv;
    @BindView(R.id.i5)
    LinearLayout updateInfoLayout;
    @BindView(R.id.i6)
    LinearLayout progressLayout;
    @BindView(R.id.jg)
    ProgressBar downloadPb;

    public static void start(Context context, ApkVersion apkVersion) {
        Intent apkUpdateIntent = new Intent(context, ApkUpdateActivity.class);
        apkUpdateIntent.putExtra("apkVersion", apkVersion);
        context.startActivity(apkUpdateIntent);
    }

    @Override
    protected void initData() {
        setTitleBarVisible(false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The key must match the one used in start(). initViews dereferences apkVersion without a
        // null check.
        this.apkVersion = getIntent().getParcelableExtra("apkVersion");
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initViews() {
        titleTv.setText(String.format(getString(R.string.a9), apkVersion.getVersion()));
        contentTv.setText(apkVersion.getContent());
        // The cancel button is hidden when the update is forced.
        findViewById(R.id.cs).setVisibility(apkVersion.isForce() ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the screen can only be left through cancel or the update
        // flow.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.cs)
    public void cancelClick() {
        finish();
    }

    @OnClick(R.id.ct)
    public void okClick() {
        progressLayout.setVisibility(View.VISIBLE);
        updateInfoLayout.setVisibility(View.GONE);
        Downloader.download(apkVersion.getMarket_url(), new DownloadCallback<File>() {
            @Override
            public void onProgress(long transferred, long total, boolean done) {
                // Example: 512 of 2048 bytes gives 25.
                downloadPb.setProgress((int) ((transferred * 1.0 / total * 1.0) * 100));
            }

            @Override
            public void onResponse(Call<File> call, Response<File> response) {
                File apkFile = response.body();
                // A missing file or a mismatched package closes the screen without installing.
                if (apkFile == null || !isSignedLikeInstalledApp(apkFile)) {
                    Logger.log("Downloaded package does not match the installed application");
                    finish();
                    return;
                }
                Downloader.install(apkFile);
                finish();
                // The process ends right after the installer is launched.
                Process.killProcess(Process.myPid());
                System.exit(0);
            }

            @Override
            public void onFailure(Call<File> call, Throwable t) {
                // A failure is only logged; the progress layout stays visible.
                Logger.log(t.getMessage());
            }
        });
    }

    /**
     * Returns true only if the archive parses, has this app's package name, carries at least one
     * signature, and its signature array equals the installed one.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element, so both the order and the contents must
            // match.
            return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a3;
    }

}
