package com.dorsadex.exchange.module.kyc.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import butterknife.OnClick
import com.dorsadex.core.network.ReqError
import com.dorsadex.core.network.callback.ResponseCallback
import com.dorsadex.core.util.ToastUtils
import com.dorsadex.exchange.R
import com.dorsadex.exchange.base.FBaseActivity
import com.dorsadex.exchange.module.MobileApi
import com.dorsadex.exchange.uiLib.CustomTitleBar

/**
 * The member's identity details for the identity check: names as in the document and in English,
 * date of birth and address. Submitting creates the applicant (POST ixsafen/applicants).
 * Starting the capture workflow with the applicant's answer is not in the build yet.
 */
class KYCUserInfoActivity : FBaseActivity() {
    private var isSecondKyc = false

    override fun getLayoutRes(): Int = R.layout.activity_kyc_user_info

    override fun initViews() {
        isSecondKyc = intent.getBooleanExtra(EXTRA_SECOND_KYC, false)
    }

    override fun initData() {
        findViewById<CustomTitleBar>(R.id.custom_title_bar)!!.getTitleBarLeftBtn().setOnClickListener { finish() }
        field(R.id.et_first_name_orig).setText(intent.getStringExtra(EXTRA_FIRST_NAME_ORIG))
        field(R.id.et_last_name_orig).setText(intent.getStringExtra(EXTRA_LAST_NAME_ORIG))
        field(R.id.et_first_name).setText(intent.getStringExtra(EXTRA_FIRST_NAME))
        field(R.id.et_last_name).setText(intent.getStringExtra(EXTRA_LAST_NAME))
    }

    private fun field(id: Int): EditText = findViewById(id)!!

    private fun text(id: Int): String = field(id).text.toString().trim()

    @OnClick(R.id.tv_add_account)
    fun onAddAccClick() {
        if (text(R.id.et_first_name).isEmpty() || text(R.id.et_last_name).isEmpty() || text(R.id.et_dob).isEmpty()) {
            ToastUtils.showTip(R.string.kyc_user_info_required)
            return
        }
        showDefaultDialog()
        MobileApi.instance.createIxsafenApplicant(
            text(R.id.et_last_name), text(R.id.et_first_name),
            text(R.id.et_last_name_orig), text(R.id.et_first_name_orig),
            text(R.id.et_dob), if (isSecondKyc) "second" else "first",
            text(R.id.et_street), text(R.id.et_town), text(R.id.et_state),
            text(R.id.et_postcode), text(R.id.et_country)
        ).enqueue(object : ResponseCallback<HashMap<String, String>> {
            override fun onSuccess(result: HashMap<String, String>) {
                dismissDialog()
                finish()
            }

            override fun onError(error: ReqError) {
                dismissDialog()
            }
        })
    }

    companion object {
        private const val EXTRA_SECOND_KYC = "IS_SECOND_KYC"
        private const val EXTRA_FIRST_NAME_ORIG = "FIRST_NAME_ORIG"
        private const val EXTRA_LAST_NAME_ORIG = "LAST_NAME_ORIG"
        private const val EXTRA_FIRST_NAME = "FIRST_NAME"
        private const val EXTRA_LAST_NAME = "LAST_NAME"

        /**
         * Names in the order the callers pass them: the document's first and last name, then the
         * English first and last name.
         */
        @JvmStatic
        fun start(context: Context, isSecondKyc: Boolean, firstNameOrig: String, lastNameOrig: String,
                  firstName: String, lastName: String) {
            val intent = Intent(context, KYCUserInfoActivity::class.java)
            intent.putExtra(EXTRA_SECOND_KYC, isSecondKyc)
            intent.putExtra(EXTRA_FIRST_NAME_ORIG, firstNameOrig)
            intent.putExtra(EXTRA_LAST_NAME_ORIG, lastNameOrig)
            intent.putExtra(EXTRA_FIRST_NAME, firstName)
            intent.putExtra(EXTRA_LAST_NAME, lastName)
            context.startActivity(intent)
        }
    }
}
