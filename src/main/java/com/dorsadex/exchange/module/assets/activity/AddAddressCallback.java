/*
 * Reports the result of an add-address request back to AddAddressActivity. Both outcomes first
 * hide its loading indicator. Success shows a confirmation toast and closes the screen, while
 * failure shows a toast and leaves the screen open.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;

class AddAddressCallback implements ResponseCallback<String> {
    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String entiry) {
        activity.hideLoading();
        ToastUtils.showSuccess(R.string.string_7f1105f8);
        activity.finish();
    }

    @Override
    public void onError(ReqError error) {
        activity.hideLoading();

        // Error code 2061 gets a warning toast from a fixed string and skips the server message;
        // any other error shows the server message, or a fixed error string when that message is
        // null or empty.
        if (error.getCode() == 2061) {
            ToastUtils.showWarning(R.string.string_7f1100a0);
            return;
        }

        String message = error.getMessage();
        if (TextUtils.isEmpty(message))
            ToastUtils.showError(R.string.string_7f11010c);
        else ToastUtils.showError(message);
    }
}
