/*
 * Email step of a two-factor check during password reset. newInstance packs a temp code, an email
 * and an AccountTwoFactor into arguments, and handleArguments reads them back. initViews shows the
 * masked email read-only and offers other methods only when the account has them. When the code
 * timer finishes, a Geetest captcha runs on the host-supplied GT3GeetestUtils. Its result,
 * delivered through onGeetestValidate, goes to verifyForgetPasswordTwoFactor together with the
 * temp code and email, while the entered code is handed to verifyListener with the "email" type.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.AccountTwoFactor;
import com.dorsadex.exchange.module.callback.TwoFactorListener;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.geetest.sdk.GT3GeetestUtils;

public class ResetPwdTwoFactorEmailFragment extends TwoFactorBaseFragment {
    /**
     * Set only by handleArguments; tempCode and email are passed back with every code request.
     */
    private String tempCode;
    private String email;
    private AccountTwoFactor accountTwoFactor;

    @BindView(R.id.btn_comm_confirm)
    Button confirmBtn;
    @BindView(R.id.verify_phone_code)
    InputTimerItemView codeItemView;
    @BindView(R.id.google_verify_type)
    TextView googleTv;
    @BindView(R.id.change_verify_type)
    TextView changeTv;
    @BindView(R.id.verify_phone)
    InputItemView phoneItemView;
    @BindView(R.id.tv_title_tip)
    TextView viewTitleTip;

    /**
     * Supplied by the host through setGeetestUtils. startGeetest dereferences it, so it must be
     * set before the code timer finishes.
     */
    private GT3GeetestUtils geetestUtils;
    private boolean geetestRunning;

    @Override
    public void setGeetestUtils(GT3GeetestUtils geetestUtils) {
        this.geetestUtils = geetestUtils;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_pwd_email_two_factor;
    }

    @OnClick({R.id.btn_comm_confirm})
    public void onLoginClick() {
        DialogUtils.hideKeyboard(this.activity);
        // The text is passed as typed, with no trimming or length check, and no request is made
        // here. A null verifyListener makes the click do nothing.
        String code = this.codeItemView.getEditText().getText().toString();
        TwoFactorListener listener = this.verifyListener;
        if (listener != null) {
            listener.onVerifyFinished(true, "email", code);
        }
    }

    @OnClick({R.id.google_verify_type})
    public void onGoogleClick() {
        TwoFactorListener listener = this.verifyListener;
        if (listener != null) {
            // Index 0 is requested for the Google option; a null listener ignores the click.
            listener.selectPage(0);
        }
    }

    @OnClick({R.id.change_verify_type})
    public void onChangeVerifyType(View view) {
        TwoFactorListener listener = this.verifyListener;
        if (listener != null) {
            // Index 1 is requested for the change-method option.
            listener.selectPage(1);
        }
    }

    @Override
    protected void initViews() {
        this.changeTv.setText(R.string.account_change_method);
        this.codeItemView.getEditText().setHint(R.string.email_verification_code);
        // A finished timer starts a new captcha rather than sending the email directly.
        this.codeItemView.setTimerListener(source -> onCodeTimerFinished());
        this.codeItemView.setOnTextChangedListener(text -> {
            // The button state is refreshed before the auto-submit check, so it matches the new
            // text either way.
            refreshConfirmButton();
            // Submit automatically once a full six-digit code has been entered.
            if (!TextUtils.isEmpty(text) && text.length() == 6) {
                onLoginClick();
            }
        });
        if (this.accountTwoFactor != null) {
            String masked_two_factor_email = this.accountTwoFactor.getMasked_two_factor_email();
            EditText editText = this.phoneItemView.getEditText();
            // A null or empty masked email is shown as an empty field.
            if (TextUtils.isEmpty(masked_two_factor_email)) {
                masked_two_factor_email = "";
            }
            editText.setText(masked_two_factor_email);
            // Google verification is offered only for app two-factor, and the change option only
            // for SMS two-factor. Without accountTwoFactor, both keep their layout visibility.
            this.googleTv.setVisibility(this.accountTwoFactor.isApp_two_factor() ? View.VISIBLE : View.GONE);
            this.changeTv.setVisibility(this.accountTwoFactor.isSms_two_factor() ? View.VISIBLE : View.GONE);
        }
        this.viewTitleTip.setText(R.string.login_user_email_account_tip);
        // The email row is display-only: it has no clear icon, no focus, and no long-click or text
        // selection.
        this.phoneItemView.getClearIv().setVisibility(View.GONE);
        this.phoneItemView.getEditText().setTextColor(ContextCompat.getColor(this.activity, R.color.textDark));
        this.phoneItemView.getEditText().setFocusable(false);
        this.phoneItemView.getEditText().setLongClickable(false);
        this.phoneItemView.getEditText().setTextIsSelectable(false);
        // The code input starts empty each time the views are set up.
        this.codeItemView.getEditText().setText("");
    }

    @Override
    protected void handleArguments(@Nullable Bundle bundle) {
        // Without a bundle, all three argument fields stay null.
        if (bundle == null) {
            return;
        }
        this.tempCode = bundle.getString("tempCode");
        this.email = bundle.getString("email");
        this.accountTwoFactor = bundle.getParcelable("accountTwoFactor");
    }

    /**
     * str is the temp code and str2 the email. The bundle keys must match the ones read in
     * handleArguments.
     */
    public static ResetPwdTwoFactorEmailFragment newInstance(String str, String str2, AccountTwoFactor accountTwoFactor) {
        ResetPwdTwoFactorEmailFragment resetPwdTwoFactorFragment = new ResetPwdTwoFactorEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tempCode", str);
        bundle.putString("email", str2);
        bundle.putParcelable("accountTwoFactor", accountTwoFactor);
        resetPwdTwoFactorFragment.setArguments(bundle);
        return resetPwdTwoFactorFragment;
    }

    @Override
    public void onCodeTimerFinished() {
        startGeetest();
    }

    private void refreshConfirmButton() {
        Editable text = this.codeItemView.getEditText().getText();
        // Any non-empty text enables the button: "1" enables it and "" disables it. Only the
        // auto-submit path needs six characters.
        this.confirmBtn.setEnabled(!TextUtils.isEmpty(text.toString()));
    }

    private void requestEmailCode(String str) {
        // The progress dialog is shown before the request; ResetPwdEmailSendCallback handles the
        // response.
        showDialog(R.string.login_code_send_now);
        // Passes the "email" type and the true flag together with the captcha result str.
        MobileApi.instance.verifyForgetPasswordTwoFactor(this.tempCode, this.email, "email", true, str).enqueue(new ResetPwdEmailSendCallback(this));
    }

    private void startGeetest() {
        this.geetestRunning = true;
        this.geetestUtils.startCustomFlow();
    }

    @Override
    public void onGeetestValidate(String str) {
        // The captcha result is used only to request a new email code.
        requestEmailCode(str);
    }
}
