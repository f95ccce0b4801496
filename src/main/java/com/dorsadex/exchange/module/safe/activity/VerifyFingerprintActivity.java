/*
 * Lock screen that asks a logged-in user to pass a fingerprint check, and offers logging out or a
 * full login instead. Each onResume either finishes the screen when the session has ended or
 * restarts the check. The check replaces the FingerprintHelper, shows a non-cancelable dialog and
 * hands results to FingerprintAuthCallback. Success, through the package-visible finishWithSuccess
 * or a login returned under request code 10001, sets result code 1 and closes. The back key is
 * swallowed, so it cannot close the screen.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.fingerprint.FingerprintHelper;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.account.activity.LoginActivity;
import com.dorsadex.exchange.module.bean.Members;

public class VerifyFingerprintActivity extends FBaseActivity {

    @BindView(R.id.textView)
    TextView textView;

    /**
     * Replaced on every startFingerprintAuth; the previous helper is cancelled first so that only
     * the newest check stays active.
     */
    private FingerprintHelper fingerprintHelper;

    private Dialog fingerprintDialog;

    /**
     * Does nothing unless the dialog is showing; the field is set to null only after a real
     * dismiss.
     */
    final void dismissFingerprintDialog() {
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
            fingerprintDialog = null;
        }
    }

    private void showDialog() {
        dismissFingerprintDialog();
        fingerprintDialog = new Dialog(this, R.style.Theme_Dialog_TrueTransparent);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_fingerprint, null);
        fingerprintDialog.setContentView(contentView);
        fingerprintDialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor back close the dialog. Only the cancel text does, and it
        // also cancels the helper.
        fingerprintDialog.setCancelable(false);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener((v -> {
            fingerprintHelper.cancel();
            dismissFingerprintDialog();
        }));

        fingerprintDialog.show();
    }


    private void startFingerprintAuth() {
        if (fingerprintHelper != null) {
            fingerprintHelper.cancel();
        }
        fingerprintHelper = new FingerprintHelper(this);

        // Unsupported hardware, or no enrolled fingerprints, returns silently with no dialog. The
        // user is left with the close, login and retry views.
        if (!fingerprintHelper.isSupported()) {
            return;
        }

        if (!fingerprintHelper.hasEnrolledFingerprints()) {
            return;
        }
        showDialog();
        fingerprintHelper.authenticate(new FingerprintAuthCallback(this));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verify_fingerprint;
    }

    @Override
    protected void initViews() {
        setFitsSystemWindows(false);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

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

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyFingerprintActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick(R.id.close)
    public void onClose() {
        // Ends the session before the screen finishes; no result is set.
        MemberSession.getInstance().logout();
        finish();
    }

    @OnClick(R.id.direct_login)
    public void onLogin() {
        LoginActivity.startForResult(this, 10001);
    }

    @OnClick(R.id.retry)
    public void onRetry() {
        startFingerprintAuth();
    }

    final void finishWithSuccess() {
        setResult(1, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            // A missing intent or a false param_login_success extra leaves the screen open.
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
        // Returns true for the back key, which consumes it, so back never closes this screen.
        // Other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        MemberSession session = MemberSession.getInstance();
        Members member = session.getMember();

        if (member != null) {
            String account = member.getEmail();
            // An empty email shows nothing. Otherwise the greeting is joined to the address with
            // no space, as Hi,<email>.
            textView.setText(TextUtils.isEmpty(account) ? "" : ("Hi," + account));
        }
    }
}
