/*
 * Shows the member's anti-phishing code with most of it masked, and offers a confirm button that
 * opens the enable screen. The code is read once in initData from the current member held by the
 * MemberSession singleton. The title-bar back button only finishes this screen. Confirm opens
 * EnableAntiPhishingCodeActivity and finishes this one.
 */
package com.dorsadex.exchange.module.safe.activity

import android.app.Activity
import android.content.Intent
import com.dorsadex.core.util.SpanUtils
import com.dorsadex.exchange.R
import com.dorsadex.exchange.app.MemberSession
import com.dorsadex.exchange.base.FBaseActivity
import android.widget.Button
import android.widget.TextView
import com.dorsadex.exchange.uiLib.CustomTitleBar

class DisableAntiPhishingCodeActivity : FBaseActivity() {

    // The layout's views, looked up by id (formerly kotlinx synthetic properties).
    private val custom_title_bar: CustomTitleBar get() = findViewById<CustomTitleBar>(R.id.custom_title_bar)!!
    /**
     * Each access runs findViewById again, and the !! throws if the current layout has no view
     * with this id.
     */
    private val btn_comm_confirm: Button get() = findViewById<Button>(R.id.btn_comm_confirm)!!
    private val tv_anti_phishing: TextView get() = findViewById<TextView>(R.id.tv_anti_phishing)!!

    override fun getLayoutRes(): Int = R.layout.activity_disable_anti_phishing_code

    override fun initViews() {
    }

    override fun initData() {
        custom_title_bar.titleBarLeftBtn.setOnClickListener { closePage() }
        // Finishing right after the start means going back from the enable screen skips this page.
        btn_comm_confirm.setOnClickListener { EnableAntiPhishingCodeActivity.start(this); finish() }
        val antiPhishingCode = MemberSession.getInstance().member.anti_phishing_code
        // Only the first two characters stay visible, the rest is masked with '*'
        tv_anti_phishing.text =
            SpanUtils.mask(antiPhishingCode, 2, antiPhishingCode.length, '*')

    }

    private fun closePage() {
        this.finish()
    }

    /**
     * Starts the page with no extras, because everything it shows comes from the session.
     */
    companion object Launcher {
        fun start(activity: Activity) {
            val intent = Intent(activity, DisableAntiPhishingCodeActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
