/*
 * Blocks the app behind a fingerprint check for a logged-in user. Each resume restarts a
 * FingerprintHelper scan and shows a dialog that cannot be cancelled while the scan runs. A
 * successful scan stores the verification time in SecurityPrefs, sets result code 1 and finishes.
 * Back is swallowed, so the screen closes only on success, on a successful re-login through
 * LoginActivity (request 10001), on the close control, which logs the user out, or when onResume
 * finds no logged-in user.
 */
package com.velravo.exchange.module.safe.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.fingerprint.FingerprintCallback;
import com.velravo.exchange.lib.fingerprint.FingerprintHelper;
import com.velravo.exchange.lib.prefs.SecurityPrefs;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.module.account.UserManager;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.login.activity.LoginActivity;
import com.dorsadex.exchange.R;

public class VerifyFingerprintActivity extends FBaseActivity {

    /**
     * Replaced with a fresh instance by each authenticate call, which cancels the previous one
     * first.
     */
    private FingerprintHelper fingerprintHelper;

    @BindView(R.id.tk)
    TextView textView;

    /**
     * Holds the prompt shown during a scan; showDialog dismisses any showing one first, so at most
     * one prompt is visible at a time.
     */
    private Dialog dialog;


    public static void start(Context context) {
        context.startActivity(new Intent(context, VerifyFingerprintActivity.class));
    }

    /**
     * Leaving without verifying ends the session: the user is logged out before the screen
     * finishes, and no result is set on this path.
     */
    @OnClick(R.id.oh)
    public void onClose() {
        UserManager.getInstance().logout();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ad;
    }

    @Override
    protected void initData() {
        setFitsSystemWindows(false);
        // Lay out content behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // onDestroy cancels this field without a null check, so an instance is created here up
        // front.
        fingerprintHelper = new FingerprintHelper(this);
    }

    @Override
    protected void initViews() {
        // The greeting is set only when a member is loaded, and an empty email gives an empty
        // string rather than a bare "Hi,".
        Members user = UserManager.getInstance().getMembers();
        if (user != null) {
            String email = user.getEmail();
            textView.setText(TextUtils.isEmpty(email) ? "" : "Hi," + email);
        }
    }

    /**
     * Shared success exit for fingerprint and re-login: result code 1 with an empty intent, then
     * finish.
     */
    private void applyLocale() {
        setResult(1, new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches the base class, so it cannot dismiss the check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void enableEdgeTracking() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after LoginActivity, so each resume
        // starts a new scan and dialog.
        if (!UserManager.getInstance().isLogin()) {
            finish();
            return;
        }
        authenticate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 10001, the code passed in onLogin, is handled; a null intent or a false
        // param_login_success leaves the user on this screen.
        switch (requestCode) {
            case 10001:
                if (data == null) {
                    return;
                }
                boolean isLogin = data.getBooleanExtra("param_login_success", false);
                if (!isLogin) {
                    return;
                }
                applyLocale();
                break;
        }
    }

    @OnClick(R.id.s9)
    public void onLogin() {
        LoginActivity.startLoginForResult(this, 10001);
    }

    private void authenticate() {
        // A new helper replaces the previous one on every call; the previous one is cancelled
        // first.
        if (fingerprintHelper != null) fingerprintHelper.cancel();
        fingerprintHelper = new FingerprintHelper(this);
        // Without hardware or enrolled fingerprints this returns before any dialog, leaving only
        // the login and close controls.
        if (!fingerprintHelper.isHardwareDetected()) return;
        if (!fingerprintHelper.hasEnrolledFingerprints()) return;

        // The dialog is shown before scanning starts, and it ignores back and outside touches.
        showDialog();
        fingerprintHelper.authenticate(new FingerprintCallback() {

            @Override
            public void onMessage(boolean success, String reason) {
                ToastUtils.show(reason);
            }

            // Help, error, failure and cancel are ignored, so the dialog stays up until its own
            // control is pressed or a retry replaces it.
            @Override
            public void onAuthenticationHelp(int errCode, CharSequence authInfo) {

            }

            @Override
            public void onAuthenticationError(int arg0, CharSequence arg1) {

            }

            @Override
            public void onAuthenticationFailed() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // The dialog is dismissed and the verification time stored before applyLocale
                // finishes the screen.
                enableEdgeTracking();
                SecurityPrefs.setLastVerifyTime(System.currentTimeMillis());
                applyLocale();
            }
        });
    }

    @OnClick(R.id.pj)
    public void onRetry() {
        // Re-runs the whole check: the current scan is cancelled and the dialog replaced.
        authenticate();
    }

    private void showDialog() {
        enableEdgeTracking();

        dialog = new Dialog(this, R.style.jp);
        View contentView = LayoutInflater.from(this).inflate(R.layout.c8, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView retryTv = contentView.findViewById(R.id.pu);
        // The dialog's control stops the scan and hides the dialog without finishing, leaving
        // retry, login or close.
        retryTv.setOnClickListener(view -> {
            fingerprintHelper.cancel();
            enableEdgeTracking();
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running scan and dismisses a showing dialog so neither outlives the activity.
        fingerprintHelper.cancel();
        enableEdgeTracking();
    }

}
