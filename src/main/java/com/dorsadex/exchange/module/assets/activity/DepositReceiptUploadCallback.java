/*
 * Handles the reply to a receipt upload on the deposit screen. On success the returned file path
 * is saved as receiptKey and a scan of that path starts. On failure submitting is cleared, the
 * receipt item shows failed and a toast is shown.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.File;

class DepositReceiptUploadCallback implements ResponseCallback<File> {

    final DepositActivity activity;

    DepositReceiptUploadCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        // Stored before the scan is requested, so receiptKey holds the path whatever the scan
        // later reports.
        activity.receiptKey = file.getFile_path();
        activity.scanReceiptFile(file.getFile_path());
    }

    @Override
    public void onError(ReqError e) {
        // Cleared so the flag does not stay set after a failed upload.
        activity.submitting = false;
        activity.receiptItemView.showFailed();
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.show(e.getMessage());
        } else {
            ToastUtils.show(R.string.ajax_error);
        }
    }
}
