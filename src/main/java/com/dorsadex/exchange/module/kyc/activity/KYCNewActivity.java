/*
 * Entry screen with a title bar whose back button finishes it, and a button whose clicks go to a
 * KycNewActivityClickListener built with this activity. syncSessionCookie puts the refresh token
 * from SecurePrefs into the WebView CookieManager as a _session cookie and then opens
 * KYCSurveyActivity, so the cookie is in place before the survey screen starts.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class KYCNewActivity extends FBaseActivity {

    @BindView(R.id.mCustomTitleBar)
    CustomTitleBar customTitleBar;

    @BindView(R.id.mLoginBtn)
    AppCompatButton mLoginBtn;

    @Override
    protected int getLayoutRes() {
        return R.layout.kyc_new_activity;
    }

    @Override
    protected void initViews() {

    }

    final void syncSessionCookie() {
        // Build environment index; the environment name is fixed to "online".
        int environment;
        // environment becomes 0 if the hash of the fixed string equals the constant, and -1
        // otherwise, so 1, 2 and 3 cannot occur here. With 0 the cookie goes to the first domain.
        // With -1 neither branch sets a cookie, yet the survey screen still opens below.
        if ("online".hashCode() != -1012222381) {
            environment = -1;
        } else {
            environment = 0;
        }
        if (environment != 0 && environment != 1) {
            if (environment == 2 || environment == 3) {
                CookieManager.getInstance().setCookie(
                        ".exchange-in.example", String.format("_session=%s", SecurePrefs.getRefreshToken()));
            }
        } else {
            CookieManager.getInstance().setCookie(
                    ".exchange.example", String.format("_session=%s", SecurePrefs.getRefreshToken()));
        }
        // Reached on every path, whether or not a cookie was written.
        KYCSurveyActivity.Companion.start(KYCNewActivity.this);
    }

    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());

        mLoginBtn.setOnClickListener(new KycNewActivityClickListener(KYCNewActivity.this));
    }

    /**
     * Launches this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, KYCNewActivity.class);
        context.startActivity(starter);
    }
}
