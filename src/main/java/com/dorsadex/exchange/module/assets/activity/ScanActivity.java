/*
 * Portrait QR-code scanner screen built on CaptureActivity. onCreate hands the camera preview and
 * viewfinder views to initScanner, and the title bar offers back and a gallery pick. When a picked
 * image comes back, its file path is resolved from the content URI and scanned on a background
 * executor. The decoded text is then returned to the caller under the "result" extra. Callers
 * launch it with startScan and read that extra in their own onActivityResult.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.zxing.activity.CaptureActivity;
import com.zxing.view.ViewfinderView;

import common.uri.UriPathResolver;

public class ScanActivity extends CaptureActivity {
    public static void startScan(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScanActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private void initTitleBar() {
        CustomTitleBar titleBar = findViewById(R.id.m_tb);
        titleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        titleBar.getTitleBarRightBtn().setOnClickListener(v -> pickImage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1001 is handled here; every other result goes only
        // to the superclass call above.
        if (Activity.RESULT_OK == resultCode && requestCode == 1001) {
            if (null == data) return;
            String[] proj = {MediaStore.Images.Media.DATA};
            Uri uri = data.getData();
            if (null == uri) return;
            // Queries the MediaStore DATA column to turn the content URI into a file path.
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            if (null == cursor) return;
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                photoPath = cursor.getString(column_index);
                // When the column gives no path, UriPathResolver is tried with the same URI.
                if (TextUtils.isEmpty(photoPath)) {
                    photoPath = UriPathResolver.getPath(getApplicationContext(), uri);
                }
            }
            cursor.close();
            // 在线程池中扫描二维码
            DelayUtil.executor.submit(() -> {
                // scanningImage runs on the executor thread; all UI work is posted back through
                // runOnMainThread.
                String result = scanningImage(photoPath);
                DelayUtil.runOnMainThread(() -> {
                    // A null scan result leaves the screen open with no result set.
                    if (null == result) return;
                    ToastUtils.showMessage(result);
                    String scanned = recode(result);
                    Intent intent = new Intent();
                    intent.putExtra("result", scanned);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_scan);
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.m_sv_preview);
        ViewfinderView viewfinderView = (ViewfinderView) findViewById(R.id.m_vv_scan);
        initScanner(this, surfaceView, viewfinderView);
        initTitleBar();
    }
}
