/*
 * Lets the member set a new anti-phishing code, guarded by a two-factor check. Each text change
 * re-validates the input, and the result enables or disables the confirm button. Confirm opens the
 * session's two-factor screen with PAGE_REQUEST_VERIFY, and its result comes back in
 * onActivityResult. Only a reported success passes the verify type and code, together with the
 * typed code, to setAntiPhishingCode. SubmitCallback then reaches back through the companion
 * helpers to drop the loading dialog, and on success it closes the page.
 */
package com.dorsadex.exchange.module.safe.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.dorsadex.core.util.DialogUtils
import com.dorsadex.core.util.PasswordValidator
import com.dorsadex.exchange.R
import com.dorsadex.exchange.app.MemberSession
import com.dorsadex.exchange.base.FBaseActivity
import com.dorsadex.exchange.module.MobileApi
import android.widget.Button
import com.dorsadex.exchange.module.global.widget.InputItemView
import com.dorsadex.exchange.uiLib.CustomTitleBar

class EnableAntiPhishingCodeActivity : FBaseActivity() {

    // The layout's views, looked up by id (formerly kotlinx synthetic properties).
    private val custom_title_bar: CustomTitleBar get() = findViewById<CustomTitleBar>(R.id.custom_title_bar)!!
    private val btn_comm_confirm: Button get() = findViewById<Button>(R.id.btn_comm_confirm)!!
    private val input_anti_phishing: InputItemView get() = findViewById<InputItemView>(R.id.input_anti_phishing)!!

    override fun getLayoutRes(): Int = R.layout.activity_enable_anti_phishing_code

    override fun initViews() {
    }

    override fun initData() {
        custom_title_bar.titleBarLeftBtn.setOnClickListener { closePage() }
        // Only this listener updates the button, so until the first edit the button keeps the
        // enabled state set in the layout.
        input_anti_phishing.setOnTextChangedListener { refreshConfirmState() }
        btn_comm_confirm.setOnClickListener {
            MemberSession.getInstance().showTwoFactorVerify(this,
                PAGE_REQUEST_VERIFY
            )
        }
    }

    /**
     * Every close path goes through here, including closePage after a successful submit, so the
     * keyboard is always dismissed first.
     */
    override fun finish() {
        DialogUtils.hideKeyboard(this)
        super.finish()
    }

    private fun closePage() {
        this.finish()
    }

    private fun refreshConfirmState() = with(input_anti_phishing) {
        val input = editText.text.toString()
        // Accepts 4 to 8 ASCII letters or digits only, so "ab12" passes while "ab1", "abc123456"
        // and "ab_1" fail.
        val isValid = PasswordValidator.matches("^[A-Za-z0-9]{4,8}$", input)
        // Empty input shows no error text, but isValid is false, so the button stays disabled.
        if (!isValid && !TextUtils.isEmpty(input)) {
            setErrorText(getString(R.string.hint_anti_phishing_code_not_match))
        } else {
            setErrorText("")
        }
        btn_comm_confirm.isEnabled = isValid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PAGE_REQUEST_VERIFY -> {
                // A missing result intent or a false success flag ends here silently, and the page
                // stays open for another try.
                if (data == null) {
                    return
                }
                val isSuccess = data.getBooleanExtra("param_verify_success", false)
                if (!isSuccess) {
                    return
                }
                // The !! throws if a success result arrives without "type" or "code".
                val verifyType = data.getStringExtra("type")!!
                val verifyCode = data.getStringExtra("code")!!

                submitCode(verifyType, verifyCode)
            }
        }
    }

    private fun submitCode(verifyType: String, verifyCode: String) {
        showLoadingDialog(R.string.loading)
        // Reads the field when the verification result comes back, not when confirm was tapped.
        val code = input_anti_phishing.editText.text.toString()
        MobileApi.instance.setAntiPhishingCode(verifyType, verifyCode, code)
            .enqueue(SubmitCallback(this))
    }

    companion object Launcher {
        /**
         * Request code for the two-factor screen, matched again in onActivityResult.
         */
        const val PAGE_REQUEST_VERIFY = 10000

        fun start(activity: Activity) {
            val intent = Intent(activity, EnableAntiPhishingCodeActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * These companion helpers give SubmitCallback a way to reach the dialog and the private
         * closePage.
         */
        fun hideLoading(activity: EnableAntiPhishingCodeActivity) {
            activity.dismissDialog()
        }

        fun closeAfterSubmit(activity: EnableAntiPhishingCodeActivity) {
            activity.closePage()
        }
    }
}
