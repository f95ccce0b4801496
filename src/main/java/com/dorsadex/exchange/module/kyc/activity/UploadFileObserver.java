package com.dorsadex.exchange.module.kyc.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.File;

/**
 * Result of uploading the proof-of-address file: the returned path is the upload key sent with
 * the address, and the server's virus scan of it is polled next (FileInfoObserver).
 */
class UploadFileObserver implements ResponseCallback<File> {
    final VerifyResidentAddressActivity activity;

    UploadFileObserver(VerifyResidentAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File data) {
        activity.uploadKey = data.getFile_path();
        activity.scanFile(activity.uploadKey);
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
