/*
 * Receives the outcome of the activation-email request that LoginResultCallback sends for an
 * unactivated account. Both success and error are accepted with no further action.
 */
package com.dorsadex.exchange.module.account.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;

class EmailCodeSendCallback implements ResponseCallback<String> {

    final LoginResultCallback parent;

    EmailCodeSendCallback(LoginResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String res) {
    }

    @Override
    public void onError(ReqError error) {
    }
}
