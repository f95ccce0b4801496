/*
 * Handles the reply to an email code request on the withdraw screen. The progress dialog closes
 * first on either path. Success opens the email code verification screen with the returned "id"
 * and 6, and an error shows a toast.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.text.TextUtils;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.safe.activity.VerifyEmailCodeActivity;

import java.util.HashMap;

class WithdrawEmailCodeCallback implements ResponseCallback<HashMap<String, String>> {

    final WithdrawActivity activity;

    WithdrawEmailCodeCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HashMap<String, String> map) {
        activity.dismissDialog();
        // A map that CommonUtils.isEmpty reports as empty closes the dialog but opens no screen.
        if (CommonUtils.isEmpty(map)) {
            return;
        }
        // The "id" value is passed on as it is; if the key is absent, HashMap.get yields null.
        VerifyEmailCodeActivity.start(activity
                , map.get("id")
                , 6);
    }

    @Override
    public void onError(ReqError e) {
        activity.dismissDialog();
        // Error code 2061 shows the two_F_A_not_enable text as a long toast and skips the server
        // message.
        if (e.getCode() == 2061){
            ToastUtils.showLong(R.string.two_F_A_not_enable);
            return;
        }

        // Every other error shows the server message, or the generic ajax_error text when the
        // message is empty.
        if(!TextUtils.isEmpty(e.getMessage())){
            ToastUtils.show(e.getMessage());
        }else {
            ToastUtils.show(R.string.ajax_error);
        }
    }

}
