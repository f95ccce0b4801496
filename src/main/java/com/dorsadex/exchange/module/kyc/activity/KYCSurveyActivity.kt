/*
 * Hosts a web survey page inside the shared WebViewActivity. It also lets the page report its
 * result through a JavaScript bridge. initViews picks the survey URL and sets session and language
 * cookies based on the build type. initData then registers the bridge on the web view. When the
 * page reports failure or success, the bridge opens KYCStep3Activity with a step number and closes
 * the survey.
 */
package com.dorsadex.exchange.module.kyc.activity

import android.app.Activity
import android.content.Intent
import android.webkit.CookieManager
import com.dorsadex.core.util.Logger
import com.dorsadex.exchange.BuildConfig
import com.dorsadex.exchange.app.MarketDataManager
import com.dorsadex.exchange.app.MemberSession
import com.dorsadex.exchange.prefs.SecurePrefs
import com.dorsadex.exchange.module.global.activity.WebViewActivity
import com.dorsadex.exchange.util.JsBridge
import java.lang.ref.WeakReference

class KYCSurveyActivity : WebViewActivity() {

    /**
     * The bridge holds the activity only weakly, so the web view keeping the bridge does not keep
     * a finished activity alive; each callback re-checks the reference.
     */
    private val jsBridge = SurveyJsBridge(WeakReference(this))

    class SurveyJsBridge(private var activityRef: WeakReference<KYCSurveyActivity>) : JsBridge() {
        override fun handleFailure(message: String?) {
            Logger.log("onFailure : $message")

            // Failure always routes to step 4.
            activityRef.get()?.let { KYCStep3Activity.start(it, 4) }
            activityRef.get()?.let { it.finish() }
        }

        override fun handleMessage(message: String?) {
            Logger.log("onMessage : $message")
        }

        override fun handleSuccess(message: String?) {
            Logger.log("onSuccess : $message")

            activityRef.get()?.also { activity ->
                val identVerState = MemberSession.getInstance().member.id_document_state
                if (identVerState == "verifying") {
                    KYCStep3Activity.start(activity, 1)
                } else if (identVerState == "verified") {
                    KYCStep3Activity.start(activity, 2)
                }
            }

            activityRef.get()?.let { it.finish() }
        }

    }

    override fun initViews() {
        // The survey page reads the login session and language from cookies
        when (BuildConfig.BUILD_TYPE) {
            "dev", "ts" -> {
                // The session cookie goes on the dotted parent domain so subdomains also receive
                // it, while lang is set on the exact host. A build type that matches no branch
                // sets no cookies and leaves url unchanged.
                CookieManager.getInstance().setCookie(".exchange-internal.example", String.format("_session=%s", SecurePrefs.getRefreshToken()))
                CookieManager.getInstance().setCookie("exchange-internal.example", String.format("lang=%s", MarketDataManager.getInstance().language))
                url = "https://exchange-internal.example/survey"
            }
            "pre" -> {
                CookieManager.getInstance().setCookie(".exchange.example", String.format("_session=%s", SecurePrefs.getRefreshToken()))
                CookieManager.getInstance().setCookie("pre.exchange.example", String.format("lang=%s", MarketDataManager.getInstance().language))
                url = "https://pre.exchange.example/survey"
            }
            "online" -> {
                CookieManager.getInstance().setCookie(".exchange.example", String.format("_session=%s", SecurePrefs.getRefreshToken()))
                CookieManager.getInstance().setCookie("exchange.example", String.format("lang=%s", MarketDataManager.getInstance().language))
                url = "https://exchange.example/survey"
            }
        }
        Logger.log("url : $url")
        loaded = true
    }

    override fun initData() {
        super.initData()
        // The bridge is exposed under its interfaceName, the global object name the page's script
        // calls into.
        webView.addJavascriptInterface(jsBridge, jsBridge.interfaceName)
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, KYCSurveyActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
