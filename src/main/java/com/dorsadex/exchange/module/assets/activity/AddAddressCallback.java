package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

/**
 * Handles the add-address result. The loading indicator is hidden on both success and error.
 */
class AddAddressCallback implements ResponseCallback<String> {
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String entiry) {
        activity.hideLoading();
        ToastUtils.showSuccess(2131822072);
        activity.finish();
    }

    @Override
    public void onError(ReqError error) {
        activity.hideLoading();

        // Code 2061 shows its own warning and skips the server message.
        if (error.getCode() == 2061) {
            ToastUtils.showWarning(2131820704);
            return;
        }

        String message = error.getMessage();
        // A null or empty server message falls back to a generic error string.
        if (TextUtils.isEmpty(message))
            ToastUtils.showError(2131820812);
        else ToastUtils.showError(message);
    }
}
