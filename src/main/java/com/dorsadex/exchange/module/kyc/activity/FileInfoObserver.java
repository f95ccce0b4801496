package com.dorsadex.exchange.module.kyc.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.FileInfo;
import com.dorsadex.exchange.module.bean.Files;

/**
 * Scan result for the uploaded file. "clean" or "infected" marks the newest entry of fileList
 * (the one commitPendingFiles set to "unknown"); a clean file also completes the upload. Any
 * other status means the scan is still running, so it is asked again.
 */
class FileInfoObserver implements ResponseCallback<FileInfo> {
    final VerifyResidentAddressActivity activity;
    final String uploadKey;

    FileInfoObserver(VerifyResidentAddressActivity activity, String uploadKey) {
        this.activity = activity;
        this.uploadKey = uploadKey;
    }

    @Override
    public void onSuccess(FileInfo data) {
        if (data == null || data.getFiles() == null || activity.fileList.isEmpty()) {
            return;
        }
        for (Files f : data.getFiles()) {
            if ("clean".equals(f.getStatus())) {
                activity.fileList.get(activity.fileList.size() - 1).setStatus("clean");
                activity.fileUploaded = true;
                activity.fileAdapter.replaceItems(activity.fileList);
            } else if ("infected".equals(f.getStatus())) {
                activity.fileList.get(activity.fileList.size() - 1).setStatus("infected");
                activity.fileAdapter.replaceItems(activity.fileList);
            } else {
                activity.scanFile(uploadKey);
            }
        }
    }

    @Override
    public void onError(ReqError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        } else {
            ToastUtils.show(R.string.text_error_server_connect);
        }
    }
}
