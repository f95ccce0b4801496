/*
 * Handles the email code submission. On success it closes the progress dialog and finishes
 * EmailCodeInputActivity with RESULT_OK. It returns the typed code under "code" and the server's
 * AccountTwoFactor under "AccountTwoFactor". On error only the dialog closes, and the screen stays
 * open.
 */
package com.dorsadex.exchange.module.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.AccountTwoFactor;

class EmailCodeSubmitCallback implements ResponseCallback<AccountTwoFactor> {
    final EmailCodeInputActivity activity;
    final CharSequence code;

    EmailCodeSubmitCallback(EmailCodeInputActivity activity, CharSequence code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onSuccess(AccountTwoFactor accountTwoFactor) {
        this.activity.dismissDialog();
        Intent intent = new Intent();
        intent.putExtra("code", this.code.toString());
        intent.putExtra("AccountTwoFactor", accountTwoFactor);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

    @Override
    public void onError(ReqError reqError) {
        this.activity.dismissDialog();
    }
}
