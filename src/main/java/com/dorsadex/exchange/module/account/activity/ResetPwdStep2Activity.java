/*
 * Second step of the forgotten-password reset: it receives the e-mail code, the e-mail and the
 * account's two-factor settings from step one. It checks that the new password is valid and that
 * the confirmation matches, then submits the reset. If the account has two-factor on, confirming
 * first opens ResetPwdTwoFactorActivity on the matching page and waits for its result under
 * request code 1 before submitting. ResetPwdStep2Callback handles the server reply.
 */
package com.dorsadex.exchange.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.AccountTwoFactor;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

/**
 * 忘记密码
 */
public class ResetPwdStep2Activity extends FBaseActivity {
    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.pwd_item_view)
    InputItemView pwdItemView;
    @BindView(R.id.pwd2_item_view)
    InputItemView pwd2ItemView;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * Code from step one; it is sent as the reset code in every request, separate from any
     * two-factor code.
     */
    private String code;
    private String email;
    private AccountTwoFactor twoFactor;

    public static void start(Context context, String code, String email, AccountTwoFactor twoFactor) {
        Intent intent = new Intent(context, ResetPwdStep2Activity.class);
        intent.putExtra("code", code);
        intent.putExtra("email", email);
        intent.putExtra("accountTwoFactor", twoFactor);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pwd_step2;
    }

    private void updatePasswordState() {
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean pwdValid = PasswordValidator.isValidPassword(pwd);

        // Example: a 25-character password fails even if the validator accepts it, and shows the
        // too-long message; a short one the validator rejects shows the missing number and letter
        // message.
        boolean pwdLenValid = pwdValid && pwd.length() <= 24;
        if (!pwdLenValid && !TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(this.getString(pwd.length() > 24 ?
                    R.string.error_password_too_long : R.string.error_password_lack_of_number_and_character));
        } else {
            pwdItemView.setErrorText("");
        }

        String pwd2 = pwd2ItemView.getEditText().getText().toString();
        boolean pwd2Valid = false;
        // The match error appears only when both fields have text, so an empty confirmation gives
        // no error but still leaves the button disabled.
        if (!TextUtils.isEmpty(pwd2) && !TextUtils.isEmpty(pwd)) {
            pwd2Valid = pwd.equals(pwd2);
            pwd2ItemView.setErrorText(pwd2Valid ? "" : this.getString(R.string.error_password_confirm));
        } else {
            pwd2ItemView.setErrorText("");
        }

        // The button needs both a valid password of at most 24 characters and an identical
        // confirmation.
        confirmBtn.setEnabled(pwd2Valid && pwdLenValid);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        email = intent.getStringExtra("email");
        twoFactor = intent.getParcelableExtra("accountTwoFactor");
    }

    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // One listener serves both fields, so editing either reruns the whole check.
        InputItemView.OnTextChangedListener l = s -> updatePasswordState();
        pwdItemView.setOnTextChangedListener(l);
        pwd2ItemView.setOnTextChangedListener(l);
    }

    @Override
    public void finish() {
        DialogUtils.dismissDialog(this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two-factor screen's request code is handled. The result code is ignored because
        // that screen always returns RESULT_OK and carries success in param_verify_success.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            boolean isVerifySuccess = data.getBooleanExtra("param_verify_success", false);
            if (!isVerifySuccess) {
                return;
            }
            String codeType = data.getStringExtra("type");
            // This local code is the two-factor code; the step-one code stays in the field, and
            // submitReset sends both.
            String code = data.getStringExtra("code");

            submitReset(code, codeType);
        }
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmClick() {
        // Without two-factor data, or with two-factor off, the reset goes out at once with an
        // empty two-factor code and type.
        if (twoFactor == null) {
            submitReset("", "");
            return;
        }
        if (twoFactor.isTwo_factors()) {
            // 0: Google authenticator, 1: SMS, 2: e-mail
            if (twoFactor.isApp_two_factor()) {
                ResetPwdTwoFactorActivity.start(this, 1, 0, code, email, twoFactor);
            } else if (twoFactor.isSms_two_factor()) {
                ResetPwdTwoFactorActivity.start(this, 1, 1, code, email, twoFactor);
            } else if (twoFactor.isEmail_two_factor()) {
                ResetPwdTwoFactorActivity.start(this, 1, 2, code, email, twoFactor);
            }
        } else {
            submitReset("", "");
        }
    }

    private void submitReset(String code, String codeType) {
        showLoadingDialog(R.string.client_waiting);
        String password = pwdItemView.getEditText().getText().toString();
        // Sends the new password, the step-one code, the two-factor code and type (empty when
        // none), and the e-mail.
        MobileApi.instance.resetForgetPasswordByEmail(password, this.code, code, codeType, this.email).enqueue(new ResetPwdStep2Callback(ResetPwdStep2Activity.this));
    }
}
