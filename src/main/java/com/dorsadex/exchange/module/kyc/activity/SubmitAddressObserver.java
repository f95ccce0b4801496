package com.dorsadex.exchange.module.kyc.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;

import java.util.HashMap;

/**
 * Result of submitting the address. Once accepted it is pending review, so the screen switches to
 * the view mode with the pending label; on failure the form stays as it is.
 */
class SubmitAddressObserver implements ResponseCallback<HashMap<String, String>> {
    final VerifyResidentAddressActivity activity;

    SubmitAddressObserver(VerifyResidentAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, String> result) {
        activity.dismissDialog();
        activity.addressStatus = "pending";
        activity.setAddressStatus("pending");
        activity.editing = false;
        activity.setEditMode();
    }

    @Override
    public void onError(ReqError error) {
        activity.dismissDialog();
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.show(error.getMessage());
        } else {
            ToastUtils.show(R.string.text_error_server_connect);
        }
    }
}
