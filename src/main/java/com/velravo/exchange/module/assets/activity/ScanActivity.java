/*
 * Camera scan screen built on CaptureActivity, locked to portrait, with an extra path for decoding
 * a picked image. onCreate sets the layout and hands its surface and viewfinder views to the
 * inherited a method; the title bar's left button closes the screen and its right button calls the
 * inherited l. When a picture comes back under request code 1001, its file path is looked up and
 * decoded off the UI thread with b. On success the value from c is returned to the caller under
 * the "result" extra.
 */
package com.velravo.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.velravo.exchange.lib.thread.ThreadHelper;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.dorsadex.exchange.R;
import com.zxing.a_2;
import com.zxing.activity.CaptureActivity;
import com.zxing.view.ViewfinderView;

public class ScanActivity extends CaptureActivity {

    private CustomTitleBar titleBar;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ay);

        a(this, (SurfaceView) findViewById(R.id.m9), (ViewfinderView) findViewById(R.id.uj));
        setupTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1001 is handled here; any other result is left to the super call
            // above.
            if (requestCode == 1001) {
                //获取选中图片的路径
                if (data == null) {
                    return;
                }
                String[] pro = {MediaStore.Images.Media.DATA};
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                Cursor cursor = getContentResolver().query(uri, pro, null, null, null);
                if (cursor == null) {
                    return;
                }
                // Only the first row is read; an empty cursor leaves p as it was before this
                // result, and the cursor is closed either way.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    p = cursor.getString(columnIndex);
                    // An empty path from the media column falls back to a_2.a with the uri.
                    if (TextUtils.isEmpty(p)) {
                        p = a_2.a(getApplicationContext(), uri);
                    }
                }
                cursor.close();
                // Decoding runs on the thread pool, and the outcome is applied on the UI thread
                // because it shows a toast and finishes the activity.
                ThreadHelper.ThreadPool.execute(() -> {
                    String result = b(p);
                    ThreadHelper.runOnUiThread(() -> {
                        // A null decode result leaves the screen open, so the user can scan or
                        // pick again.
                        if (result != null) {
                            ToastUtils.show(result);
                            String address = c(result);
                            Intent intent = new Intent();
                            intent.putExtra("result", address);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                });
            }
        }
    }

    private void setupTitleBar() {
        titleBar = findViewById(R.id.dm);
        titleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        titleBar.getTitleBarRightBtn().setOnClickListener(v -> l());
    }
}
