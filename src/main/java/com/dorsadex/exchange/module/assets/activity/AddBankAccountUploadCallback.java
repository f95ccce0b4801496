/*
 * When an upload succeeds, makes the returned server path the activity's only pending path and
 * passes that list to uploadFiles. On failure it shows the server message, or the generic
 * connection-error text when the message is empty.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.File;

class AddBankAccountUploadCallback implements ResponseCallback<File> {

    final AddBankAccountActivity activity;

    AddBankAccountUploadCallback(AddBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File data) {
        // Clearing first leaves exactly one path in the list, so uploadFiles only sees the latest
        // upload.
        activity.filePaths.clear();
        activity.filePaths.add(data.getFile_path());
        activity.uploadFiles(activity.filePaths);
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
