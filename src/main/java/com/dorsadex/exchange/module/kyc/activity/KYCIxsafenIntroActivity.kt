/*
 * Shows an introduction screen before the KYC user-info form and passes along whether this is a
 * second KYC pass. Callers use one of the start helpers, which put the flag under "IS_SECOND_KYC".
 * initViews reads it back, and initData wires the back and continue buttons. Continuing opens
 * KYCUserInfoActivity with the flag and four empty strings, then closes this screen.
 */
package com.dorsadex.exchange.module.kyc.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.dorsadex.exchange.R
import com.dorsadex.exchange.base.FBaseActivity
import com.dorsadex.exchange.uiLib.CustomTitleBar

class KYCIxsafenIntroActivity : FBaseActivity() {
    private var isSecondKyc = false

    override fun initViews() {
        // The key must match the one written by both start overloads; a missing extra defaults to
        // false.
        isSecondKyc = intent.getBooleanExtra("IS_SECOND_KYC", false)
    }

    override fun initData() {

        val customTitleBar = findViewById<CustomTitleBar>(R.id.custom_title_bar)!!
        customTitleBar.getTitleBarLeftBtn().setOnClickListener { onBackClick(it) }
        val button = findViewById<Button>(R.id.btn_login)!!
        button.setOnClickListener { onLoginClick(it) }
    }

    override fun getLayoutRes(): Int = R.layout.activity_ixsafen_intro

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onLoginClick(view: View) {
        // finish after starting the form drops this intro from the back stack, so Back from the
        // form skips it.
        KYCUserInfoActivity.start(this, isSecondKyc, "", "", "", "")
        finish()
    }

    companion object {
        fun start(context: Context, isSecondKyc: Boolean) {
            val intent = Intent(context, KYCIxsafenIntroActivity::class.java)
            intent.putExtra("IS_SECOND_KYC", isSecondKyc)
            context.startActivity(intent)
        }

        /**
         * This overload uses the fragment's activity as the Intent context and launches through
         * the fragment.
         */
        fun start(fragment: Fragment, isSecondKyc: Boolean) {
            val intent = Intent(fragment.activity, KYCIxsafenIntroActivity::class.java)
            intent.putExtra("IS_SECOND_KYC", isSecondKyc)
            fragment.startActivity(intent)
        }
    }
}
