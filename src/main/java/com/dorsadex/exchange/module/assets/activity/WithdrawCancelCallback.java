/*
 * Handles the reply to a withdrawal-cancel request from WithDrawDetailActivity. On success it
 * shows a canceled message and closes the activity with RESULT_OK and extra_withdraw_cancel set to
 * true. On error it shows the server's message, or a no-network text when there is none.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;

class WithdrawCancelCallback implements ResponseCallback<String> {

    final WithDrawDetailActivity activity;

    WithdrawCancelCallback(WithDrawDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String object) {
        ToastUtils.showMessage(R.string.withdraw_already_canceled);
        Intent intent = new Intent();
        // The flag lets the screen that started the detail activity tell a cancellation apart in
        // the OK result.
        intent.putExtra("extra_withdraw_cancel", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(ReqError error) {
        String message = error.getMessage();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(R.string.req_error_no_network);
        } else {
            ToastUtils.showToast(message);
        }
    }
}
