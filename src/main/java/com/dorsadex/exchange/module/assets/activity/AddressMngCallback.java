/*
 * Handles the reply to a request sent from AddressMngActivity. On success it shows the
 * address-deleted message and has the activity reload its addresses. On error it shows the
 * server's message, or a network-error text when there is none.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;

class AddressMngCallback implements ResponseCallback<String> {

    final AddressMngActivity activity;

    AddressMngCallback(AddressMngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String object) {
        ToastUtils.showMessage(R.string.address_del_success);
        activity.loadAddresses();
    }

    @Override
    public void onError(ReqError error) {
        String message = error.getMessage();
        // A null or empty error message falls back to the generic no-network string.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(R.string.req_error_no_network);
        } else {
            ToastUtils.showToast(message);
        }
    }
}
