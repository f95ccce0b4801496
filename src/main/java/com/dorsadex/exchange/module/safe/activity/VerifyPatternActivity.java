/*
 * Lock screen that confirms the user with the gesture pattern stored in SecurePrefs, optionally
 * offering a fingerprint check first. initViews reads verifyType and the saved pattern. initData
 * greets the user, attaches VerifyPatternListener to the pattern view and shows the default
 * prompt. onResume finishes the screen if the user is logged out, or else tries fingerprint auth.
 * Pattern states pass through applyState. Its CORRECT branch, and a login returned under request
 * code 10001, both end in finishWithSuccess, which sets result code 1 and closes.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.fingerprint.FingerprintHelper;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.account.activity.LoginActivity;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.uiLib.pattern.widget.LockPatternView;

public class VerifyPatternActivity extends FBaseActivity {

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;

    @BindView(R.id.patternTv)
    TextView patternTv;

    /**
     * Read once in initViews, so a pattern saved later is not seen until the activity is created
     * again. Package-visible, so classes in this package can read it.
     */
    String storedPattern;

    private FingerprintHelper fingerprintHelper;

    private Dialog fingerprintDialog;

    /**
     * 0 or 1, per the start annotation; an absent extra reads as 0.
     */
    private int verifyType;

    final void dismissFingerprintDialog() {
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
            fingerprintDialog = null;
        }
    }

    final void finishWithSuccess() {
        // verify type 1 turns the pattern lock off
        if (verifyType == 1) {
            SecurePrefs.setPatternUse(false);
        }
        setResult(1, new Intent());
        finish();
    }

    private void showDialog() {
        dismissFingerprintDialog();
        fingerprintDialog = new Dialog(this, R.style.Theme_Dialog_TrueTransparent);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_fingerprint, null);
        fingerprintDialog.setContentView(contentView);
        fingerprintDialog.setCanceledOnTouchOutside(false);
        fingerprintDialog.setCancelable(false);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener((v -> {
            fingerprintHelper.cancel();
            dismissFingerprintDialog();
        }));

        fingerprintDialog.show();
    }


    private void startFingerprintAuth() {
        // Fingerprint is skipped entirely unless it is enabled in SecurePrefs, which leaves only
        // the pattern and login.
        if (!SecurePrefs.isFingerUse()) {
            return;
        }
        // There is no null check here, so the helper created in initViews must exist before the
        // first onResume.
        fingerprintHelper.cancel();
        fingerprintHelper = new FingerprintHelper(this);

        // Unsupported hardware, or no enrolled fingerprints, returns without a dialog, leaving the
        // pattern view and the login button.
        if (!fingerprintHelper.isSupported()) {
            return;
        }

        if (!fingerprintHelper.hasEnrolledFingerprints()) {
            return;
        }
        showDialog();
        fingerprintHelper.authenticate(new FingerprintVerifyCallback(this));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verify_pattern;
    }

    @Override
    protected void initViews() {
        setFitsSystemWindows(false);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        verifyType = this.getIntent().getIntExtra("verifyType", 0);
        storedPattern = SecurePrefs.getPatternPwd();
        fingerprintHelper = new FingerprintHelper(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MemberSession session = MemberSession.getInstance();
        if (!session.isLoggedIn()) {
            // user logged out!
            finish();
        } else {
            startFingerprintAuth();
        }
    }

    /**
     * Launched with startActivity, so the result set in finishWithSuccess is not delivered to this
     * caller.
     */
    public static void start(Context context, @IntRange(from = 0L, to = 1L) int verifyType) {
        Intent intent = new Intent(context, VerifyPatternActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("verifyType",verifyType);
        context.startActivity(intent);
    }

    @OnClick(R.id.close)
    public void onClose() {
        // Logs out before finishing; no result is set.
        MemberSession.getInstance().logout();
        finish();
    }

    @OnClick(R.id.direct_login)
    public void onLogin() {
        LoginActivity.startForResult(this, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            // Missing data or a false param_login_success keeps the screen open.
            if (data == null) return;
            final boolean isSuccess = data.getBooleanExtra("param_login_success", false);
            if (!isSuccess) return;
            finishWithSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        fingerprintHelper.cancel();
        dismissFingerprintDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it cannot dismiss this screen.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        MemberSession session = MemberSession.getInstance();
        Members member = session.getMember();

        if (member != null) {
            String account = member.getEmail();
            textView.setText(TextUtils.isEmpty(account) ? "" : ("Hi," + account));
        }
        lockPatternView.setOnPatternListener(patternListener);
        applyState(PatternStatus.DEFAULT);
    }

    /**
     * Although declared below initData, this field initializer runs at construction, so the
     * listener exists when initData attaches it.
     */
    private final LockPatternView.OnPatternListener patternListener
            = new VerifyPatternListener(this);

    void applyState(final PatternStatus state) {
        final Resources res = this.getResources();
        // Text and color come from the enum constant; for example, ERROR shows pattern_error in
        // td_red.
        patternTv.setText(state.strId);
        patternTv.setTextColor(res.getColor(state.colorId));
        switch (state) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;

            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The error display stays for 600 ms before the pattern is cleared for a new
                // attempt.
                lockPatternView.clearPatternAfter(600L);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // Records the unlock time before finishing. CORRECT is the only state that leaves
                // the screen.
                SecurePrefs.setLastOpenTime(System.currentTimeMillis());
                this.finishWithSuccess();
                break;
            default:
                break;
        }
    }

    /**
     * Each constant pairs a prompt string with a text color; DEFAULT and CORRECT share black.
     */
    enum PatternStatus {
        DEFAULT(R.string.pattern_default, R.color.black),
        ERROR(R.string.pattern_error, R.color.td_red),
        CORRECT(R.string.pattern_correct, R.color.black);

        private final int strId;
        private final int colorId;

        PatternStatus(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }
}
