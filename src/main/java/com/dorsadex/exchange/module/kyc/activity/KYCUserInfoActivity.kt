/*
 * Collects the identity form and drives the verification in three steps. initViews reads the
 * second-round flag, and initData then fills the four name fields from the launch extras. The
 * submit click checks three required fields, shows the progress dialog and sends ten trimmed field
 * values plus a round flag. Only a successful answer launches the workflow under REQUEST_WORKFLOW,
 * and onActivityResult handles that request code alone. When the user completes the workflow,
 * createCheck runs, and its success opens the status screen and closes this one.
 */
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
import app.workflow.WorkflowConfigImpl
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.workflow.IxsafenWorkflow

/**
 * The member's identity details for the identity check: names as in the document and in English,
 * date of birth and address. Submitting creates the applicant (POST ixsafen/applicants), whose
 * answer (sdk_token, workflow_run_id) starts the identity workflow; when the user completes it the
 * check is created (POST ixsafen/check/create) and the KYC status screen follows (under review).
 */
class KYCUserInfoActivity : FBaseActivity() {
    private var isSecondKyc = false
    /**
     * Created on first use, so the call that starts the flow and the one that reads its result in
     * onActivityResult share one instance while this activity lives.
     */
    private val workflow by lazy { IxsafenWorkflow.create(this) }

    override fun getLayoutRes(): Int = R.layout.activity_kyc_user_info

    override fun initViews() {
        // Defaults to false when the extra is absent, and then "first" is sent as the round on
        // submit.
        isSecondKyc = intent.getBooleanExtra(EXTRA_SECOND_KYC, false)
    }

    override fun initData() {
        // The title bar's left button only closes this screen; the !! throws if the layout has no
        // title bar with this id.
        findViewById<CustomTitleBar>(R.id.custom_title_bar)!!.getTitleBarLeftBtn().setOnClickListener { finish() }
        // A missing extra gives null, which leaves the field empty so the user can type the name.
        field(R.id.et_first_name_orig).setText(intent.getStringExtra(EXTRA_FIRST_NAME_ORIG))
        field(R.id.et_last_name_orig).setText(intent.getStringExtra(EXTRA_LAST_NAME_ORIG))
        field(R.id.et_first_name).setText(intent.getStringExtra(EXTRA_FIRST_NAME))
        field(R.id.et_last_name).setText(intent.getStringExtra(EXTRA_LAST_NAME))
    }

    /**
     * Non-null lookup: a wrong id throws here at once instead of failing later.
     */
    private fun field(id: Int): EditText = findViewById(id)!!

    /**
     * Leading and trailing spaces are dropped, so a field holding only spaces counts as empty in
     * the required check and is sent as an empty string.
     */
    private fun text(id: Int): String = field(id).text.toString().trim()

    @OnClick(R.id.tv_add_account)
    fun onAddAccClick() {
        // Only the English first and last name and the date of birth are required; the
        // original-script names and every address part may be sent empty.
        if (text(R.id.et_first_name).isEmpty() || text(R.id.et_last_name).isEmpty() || text(R.id.et_dob).isEmpty()) {
            ToastUtils.showTip(R.string.kyc_user_info_required)
            return
        }
        // Both callbacks close this dialog, so either outcome ends the loading state.
        showDefaultDialog()
        // Argument order: last name before first name, English before original script, then date
        // of birth, the round ("second" or "first"), and the address from street to country.
        MobileApi.instance.createIxsafenApplicant(
            text(R.id.et_last_name), text(R.id.et_first_name),
            text(R.id.et_last_name_orig), text(R.id.et_first_name_orig),
            text(R.id.et_dob), if (isSecondKyc) "second" else "first",
            text(R.id.et_street), text(R.id.et_town), text(R.id.et_state),
            text(R.id.et_postcode), text(R.id.et_country)
        ).enqueue(object : ResponseCallback<HashMap<String, String>> {
            override fun onSuccess(result: HashMap<String, String>) {
                dismissDialog()
                // Both keys must be in the answer, or !! throws inside the callback; the other
                // three config values stay null.
                val config = WorkflowConfigImpl(result["sdk_token"]!!, result["workflow_run_id"]!!, null, null, null)
                workflow.startActivityForResult(this@KYCUserInfoActivity, REQUEST_WORKFLOW, config)
            }

            // A failure only closes the dialog: no message is shown, and the form stays filled for
            // another try.
            override fun onError(error: ReqError) {
                dismissDialog()
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the base class call above.
        if (requestCode != REQUEST_WORKFLOW) {
            return
        }
        workflow.handleActivityResult(resultCode, data, object : IxsafenWorkflow.ResultListener {
            override fun onUserCompleted() {
                createCheck()
            }

            // Exiting creates no check; the form stays open, and submitting again creates a new
            // applicant.
            override fun onUserExited(exitCode: ExitCode) {
                ToastUtils.showTip(R.string.kyc_workflow_exited)
            }

            override fun onException(exception: IxsafenWorkflow.WorkflowException) {
                ToastUtils.showTip(exception.message)
            }
        })
    }

    private fun createCheck() {
        showDefaultDialog()
        // The spread passes the two report names as separate vararg values.
        MobileApi.instance.createIxsafenCheck(*REPORT_NAMES).enqueue(object : ResponseCallback<HashMap<String, String>> {
            override fun onSuccess(result: HashMap<String, String>) {
                dismissDialog()
                // 1: the application is under review
                KYCStep3Activity.start(this@KYCUserInfoActivity, 1)
                // Finishing removes the form from the back stack, so going back from the status
                // screen skips it.
                finish()
            }

            // As with the applicant call, a failure only closes the dialog, and no check is
            // created.
            override fun onError(error: ReqError) {
                dismissDialog()
            }
        })
    }

    companion object {
        /**
         * This code ties the workflow launch to its result in onActivityResult.
         */
        private const val REQUEST_WORKFLOW = 1001
        /** The reports the check runs on what the workflow collected: the document and the face. */
        private val REPORT_NAMES = arrayOf("document", "facial_similarity_photo")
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
            // These extra keys must match the ones initViews and initData read back.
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
