/*
 * Second wizard step: it fetches the two-factor secret when its views are set up and offers to
 * copy the secret or save its QR image. GFactorCallback fills otpFactor, qrTv, qrIv and qrBitmap.
 * Until those arrive, both buttons return early. Saving first requests storage permission through
 * RxPermissions, then writes a JPEG on a background executor and announces the file to the media
 * scanner.
 */
package com.dorsadex.exchange.module.safe.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.BitmapUtils;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.GFactor;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class VerifyGoogleStep2Fragment extends BaseVerifyGoogleFragment {


    @BindView(R.id.tvQRCodeValue) TextView qrTv;
    @BindView(R.id.ivQRCode) ImageView qrIv;


    /**
     * Stays null until the secret request succeeds; the copy button reads it.
     */
    GFactor otpFactor;
    /**
     * Set on the main thread once QR encoding finishes; both the save button and the background
     * writer read it.
     */
    Bitmap qrBitmap = null;

    public static VerifyGoogleStep2Fragment resetVisibilityFlags(){
        return new VerifyGoogleStep2Fragment();
    }



    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
        AppAnalytics.logTrigger(4042);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_google_step_2;
    }

    @Override
    protected void initViews() {
        rootView.findViewById(R.id.btnCopy).setOnClickListener(v -> {
            if (otpFactor == null) return;
            CommonUtils.copyText(activity, otpFactor.getOtp_secret());
            ToastUtils.showToast(R.string.app_copy_success);
        });
        // One request is sent for each initViews call. A failure leaves otpFactor and qrBitmap
        // null.
        MobileApi.instance.getAppTwoFactorOtp().enqueue(new GFactorCallback(this));
        rootView.findViewById(R.id.btnSave).setOnClickListener(v -> {
            if (qrBitmap == null) return;
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // This joins disposables alongside the QR encoding work.
            disposables.add(new RxPermissions(this).request(permissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    // The file is written only after permission is granted; a denial shows a toast
                    // and saves nothing.
                    if (granted){
                        saveQrImage();
                    } else {
                        ToastUtils.showToast(R.string.app_denied_permission);
                    }
                }
            }));
        });
    }

    private void saveQrImage(){
        ToastUtils.showToast(R.string.save_image_)
        ;

        DelayUtil.executor.submit(() -> {
            // Images go into a folder under the external storage root, which is created on the
            // first save.
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "abcc" + File.separator;
            File dirFile = new File(dir);
            if (!dirFile.exists()){
                dirFile.mkdirs();
            }
            // Naming the file by millisecond timestamp stops repeated saves from overwriting each
            // other unless two fall in the same millisecond.
            String fileName = dir + System.currentTimeMillis() + ".jpg";
            BitmapUtils.saveJpegWhiteBackground(fileName, qrBitmap);
            // Let the media scanner pick up the saved image
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(fileName)));
            activity.sendBroadcast(intent);
        });
    }

    @Override
    public boolean handleNext() {
        return true;
    }
}
