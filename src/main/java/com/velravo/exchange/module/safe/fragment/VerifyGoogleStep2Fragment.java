/*
 * Fetches the user's two-factor data when the view is set up. It shows the secret as text and the
 * OTP URI as an image, and lets the user copy the secret or save the image. State passes through
 * two fields. factor is set by the network callback and read by the copy button. qrBitmap is set
 * once the image is ready and is read by the save button and the pool-thread saver. Each button
 * does nothing until its field is filled. onConfirm always returns true.
 */
package com.velravo.exchange.module.safe.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.utils.BitmapUtils;
import com.velravo.exchange.lib.utils.CollectionUtils;
import com.velravo.exchange.lib.utils.DensityUtils;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.lib.thread.ThreadHelper;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.GFactor;
import com.dorsadex.exchange.R;

import io.reactivex.c.d;
import io.reactivex.c_2;
import io.reactivex.e_2;

import java.io.File;

public class VerifyGoogleStep2Fragment extends BaseSafeFragment {
    @BindView(R.id.s_)
    TextView qrTv;
    @BindView(R.id.h5)
    ImageView qrIv;

    /**
     * Null until getFactor succeeds. onError never sets it, so after a failed request the copy
     * button stays inert.
     */
    private GFactor factor;
    private Bitmap qrBitmap = null;

    public static VerifyGoogleStep2Fragment newInstance() {
        return new VerifyGoogleStep2Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cy;
    }

    @Override
    protected void initView() {
        rootView.findViewById(R.id.c7).setOnClickListener(v -> {
            // A tap before the response, or after a failed request, is ignored.
            if (factor == null) return;
            CollectionUtils.copyText(activity, factor.getOtp_secret());
            ToastUtils.showToast(R.string.mp);
        });
        // The request is sent from initView, so it runs again whenever the view is rebuilt. On
        // error both views stay empty.
        UserApi.ApiManager.getFactor().a(new HttpCallback<GFactor>() {
            @Override
            public void onSuccess(GFactor factor) {
                VerifyGoogleStep2Fragment.this.factor = factor;
                qrTv.setText(factor.getOtp_secret());
                // The QR code is encoded off the main thread and shown on the main thread
                disposables.a(c_2.a((e_2<Bitmap>) emitter -> {
                    emitter.a(com.zxing.c.a.a(factor.getOtp_uri(), DensityUtils.dp2px(300.0F)));
                }).b(io.reactivex.f.a.a())
                        .a(io.reactivex.a.b.a.a())
                        .a((d<Bitmap>) bitmap -> {
                            // A null result leaves qrBitmap null, which keeps the save button
                            // inert.
                            if (bitmap != null) {
                                qrBitmap = bitmap;
                                qrIv.setImageBitmap(bitmap);
                            }
                        }));
            }

            @Override
            public void onError(ReqError error) {

            }
        });
        rootView.findViewById(R.id.si).setOnClickListener(v -> {
            if (qrBitmap == null) return;
            // Write permission is requested on every tap. Only a grant reaches saveQrImage, and a
            // denial shows a toast.
            final String[] subscribe = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            disposables.a(new com.c.a.b(activity).b(subscribe)
                    .a((d<Boolean>) granted -> {
                        if (granted) {
                            saveQrImage();
                        } else {
                            ToastUtils.showToast(R.string.jb);
                        }
                    }));
        });
    }

    // Saves the QR code to external storage and lets the media scanner index it
    private void saveQrImage() {
        // The toast shows before anything is written, because the write runs later on a pool
        // thread.
        ToastUtils.showToast(R.string.mr);
        ThreadHelper.ThreadPool.execute(() -> {
            // Files go into a fixed folder under the external storage root, which is created on
            // first save.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "acme" + File.separator;
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // The name is the current millisecond count plus .jpg, so each save normally makes a
            // new file rather than overwriting one.
            String fileName = path + System.currentTimeMillis() + ".jpg";
            BitmapUtils.saveBitmap(fileName, qrBitmap);
            // The scan broadcast asks the media scanner to index this one file so it becomes
            // visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(fileName));
            intent.setData(uri);
            activity.sendBroadcast(intent);
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public boolean onConfirm() {
        return true;
    }
}
