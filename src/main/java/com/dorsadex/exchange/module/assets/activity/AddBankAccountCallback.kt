/*
 * Handles the reply to the create-bank-account request that AddBankConfirmActivity sends, and
 * closes that screen's loading dialog in both outcomes. On success it stores the account under
 * "usd" and finishes the screen with RESULT_OK. On error it shows a toast and leaves the screen
 * open.
 */
package com.dorsadex.exchange.module.assets.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.dorsadex.core.network.ReqError
import com.dorsadex.core.network.callback.ResponseCallback
import com.dorsadex.core.util.ToastUtils
import com.dorsadex.exchange.R
import com.dorsadex.exchange.module.asset.BankAccountManager
import com.dorsadex.exchange.module.bean.BankAccount

class AddBankAccountCallback(
    private val activity: AddBankConfirmActivity
) : ResponseCallback<BankAccount>{
    override fun onSuccess(result: BankAccount?) {
        AddBankConfirmActivity.hideLoading(activity)

        BankAccountManager.getInstance().addAccount("usd", result)

        activity.setResult(Activity.RESULT_OK, Intent())
        activity.finish()
    }

    override fun onError(errorMsg: ReqError) {
        AddBankConfirmActivity.hideLoading(activity)

        // Code 5005 is checked first, so its fixed text wins even when the server also sent a
        // message.
        if (errorMsg.code == 5005) {
            ToastUtils.show(R.string.enter_valid_account_number)
        } else if (!TextUtils.isEmpty(errorMsg.message)) {
            ToastUtils.show(errorMsg.message)
        } else {
            ToastUtils.show(R.string.transfer_failure)
        }
    }
}
