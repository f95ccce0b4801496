/*
 * Blocks the app behind the user's saved unlock pattern and can offer fingerprint as an
 * alternative. Each drawn pattern is compared with the pattern string loaded from SecurityPrefs in
 * initData. A match stores the verification time and finishes with result code 1 through
 * applyLocale; a mismatch shows the error state and clears the grid after 600 ms. When fingerprint
 * is enabled, every resume starts a FingerprintHelper scan behind a dialog that cannot be
 * cancelled, and success takes the same exit. verifyType 1 also turns the pattern lock off on any
 * successful exit.
 */
package com.velravo.exchange.module.safe.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.annotation.IntRange;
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
import com.velravo.exchange.lib.uiLib.pattern.util.PatternGeometry;
import com.velravo.exchange.lib.uiLib.pattern.widget.LockPatternView;
import com.velravo.exchange.module.account.UserManager;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.login.activity.LoginActivity;
import com.dorsadex.exchange.R;

import java.util.List;

public class VerifyPatternActivity extends FBaseActivity {

    /**
     * The annotation limits verifyType to 0 or 1; only 1 changes behaviour, in applyLocale.
     */
    public static void start(Context context, @IntRange(from = 0, to = 1) int verifyType) {
        Intent intent = new Intent(context, VerifyPatternActivity.class);
        intent.putExtra("verifyType", verifyType);
        context.startActivity(intent);
    }

    @BindView(R.id.ja)
    LockPatternView lockPatternView;

    @BindView(R.id.rx)
    TextView patternTv;

    @BindView(R.id.tk)
    TextView textView;

    private int verifyType;

    /**
     * Read once in initData, so a pattern stored elsewhere while this screen is open is not seen.
     */
    private String savedPattern;

    private FingerprintHelper fingerprintHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.av;
    }

    @Override
    protected void initData() {
        setFitsSystemWindows(false);
        // Lay out content behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        verifyType = getIntent().getIntExtra("verifyType", 0);
        savedPattern = SecurityPrefs.getPattern();
        fingerprintHelper = new FingerprintHelper(this);
    }


    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Fires when a stroke begins and cancels the delayed clear scheduled after a wrong
            // attempt.
            lockPatternView.cancelClearPattern();
        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // A null pattern leaves the status unchanged; a null or empty saved pattern is
            // compared as an empty byte array, and getBytes() uses the platform default charset.
            if (pattern != null) {
                if (PatternGeometry.patternMatches(pattern,
                        TextUtils.isEmpty(savedPattern) ? new byte[0] : savedPattern.getBytes())) {
                    updateStatus(PatternStatus.CORRECT);
                } else {
                    updateStatus(PatternStatus.ERROR);
                }
            }
        }

    };

    @Override
    protected void initViews() {
        Members user = UserManager.getInstance().getMembers();
        if (user != null) {
            String email = user.getEmail();
            textView.setText(TextUtils.isEmpty(email) ? "" : "Hi," + email);
        }
        lockPatternView.setOnPatternListener(patternListener);
        // Sets the label and colour before any drawing takes place.
        updateStatus(PatternStatus.DEFAULT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Update pattern status
     */
    private void updateStatus(PatternStatus status) {
        // Label and colour come from the status constant; CORRECT then leaves the screen, and
        // ERROR shows the error mode and schedules a clear in 600 ms.
        patternTv.setText(status.labelRes);
        patternTv.setTextColor(getResources().getColor(status.colorRes));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                SecurityPrefs.setLastVerifyTime(System.currentTimeMillis());
                applyLocale();
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.clearPatternDelayed(600L);
                break;
        }
    }

    private void applyLocale() {
        // With verifyType 1 the pattern lock is turned off before the result is set, after a
        // pattern, fingerprint or re-login success alike.
        if (verifyType == 1) {
            SecurityPrefs.setPatternLockEnabled(false);
        }
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user closes the screen; otherwise each resume may start a fingerprint scan.
        if (!UserManager.getInstance().isLogin()) {
            finish();
            return;
        }
        enableEdgeTracking();
    }

    @OnClick(R.id.oh)
    public void onClose() {
        UserManager.getInstance().logout();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only 10001, the code used by onLogin, is handled; a null intent or a false
            // param_login_success keeps the user here.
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

    private void enableEdgeTracking() {
        // Does nothing unless fingerprint unlock is enabled in SecurityPrefs, leaving the pattern
        // grid as the only check.
        if (!SecurityPrefs.isFingerprintEnabled()) return;

        fingerprintHelper.cancel();
        fingerprintHelper = new FingerprintHelper(this);
        // The old helper is already cancelled and replaced, so missing hardware or enrolled
        // fingerprints leaves no scan running and shows no dialog.
        if (!fingerprintHelper.isHardwareDetected()) return;
        if (!fingerprintHelper.hasEnrolledFingerprints()) return;

        showDialog();

        fingerprintHelper.authenticate(new FingerprintCallback() {


            @Override
            public void onMessage(boolean success, String reason) {
                ToastUtils.show(reason);
            }

            // Help, error, failure and cancel are ignored, so the dialog stays until its control
            // is pressed.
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
                // Same exit as a correct pattern: the dialog closes, the time is stored and
                // applyLocale finishes.
                dismissDialog();
                SecurityPrefs.setLastVerifyTime(System.currentTimeMillis());
                applyLocale();
            }
        });
    }

    private Dialog dialog;

    private void showDialog() {
        dismissDialog();
        dialog = new Dialog(this, R.style.jp);
        View contentView = LayoutInflater.from(this).inflate(R.layout.c8, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView retryTv = contentView.findViewById(R.id.pu);
        // The control stops the scan and hides the dialog, which returns the user to the pattern
        // grid.
        retryTv.setOnClickListener(view -> {
            fingerprintHelper.cancel();
            dismissDialog();
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initData sets fingerprintHelper, so it is cancelled here without a null check.
        fingerprintHelper.cancel();
        dismissDialog();
    }

    private void dismissDialog() {
        // Only a showing dialog is dismissed and nulled; one that is no longer showing keeps its
        // reference until showDialog replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    private enum PatternStatus {
        /**
         * Each constant pairs a label string with a text colour; DEFAULT and CORRECT share one
         * colour.
         */
        DEFAULT(R.string.ef, R.color.d6), ERROR(R.string.eg, R.color.eg), CORRECT(R.string.ee, R.color.d6);

        private int labelRes;
        private int colorRes;

        PatternStatus(int labelRes, int colorRes) {
            this.labelRes = labelRes;
            this.colorRes = colorRes;
        }
    }
}
