/*
 * Receives the result of the setAntiPhishingCode request. Both outcomes first dismiss the loading
 * dialog that submitCode opened. Success closes the page. An error keeps the page open and shows
 * the server's message in a toast, or a generic failure string when that message is empty.
 */
package com.dorsadex.exchange.module.safe.activity

import android.text.TextUtils
import com.dorsadex.core.network.ReqError
import com.dorsadex.core.network.callback.ResponseCallback
import com.dorsadex.core.util.ToastUtils
import com.dorsadex.exchange.R

class SubmitCallback(private val activity: EnableAntiPhishingCodeActivity) :
    ResponseCallback<String?> {

    override fun onSuccess(t: String?) {
        EnableAntiPhishingCodeActivity.hideLoading(activity)
        EnableAntiPhishingCodeActivity.closeAfterSubmit(activity)
    }

    override fun onError(errorMsg: ReqError) {
        EnableAntiPhishingCodeActivity.hideLoading(activity)

        if (!TextUtils.isEmpty(errorMsg.message)) {
            ToastUtils.showToast(errorMsg.message)
        } else {
            ToastUtils.showToast(R.string.reset_anti_phishing_code_fail)
        }
    }
}
