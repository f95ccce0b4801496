/*
 * Final wizard step: it collects the password, secret and code, and keeps the host's next button
 * enabled only while the code is non-empty and the password passes validation. On next it shows a
 * loading dialog and reads the code, the password and the stored refresh token. It then enqueues
 * the bind request with BindCallback and returns false. Closing the dialog and finishing the
 * activity are left to that callback.
 */
package com.dorsadex.exchange.module.safe.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.safe.activity.EnableVerifyGoogleActivity;
import com.dorsadex.exchange.prefs.SecurePrefs;

public class VerifyGoogleStep3Fragment extends BaseVerifyGoogleFragment {

    @BindView(R.id.inputPwd) InputItemView pwdItemView;
    @BindView(R.id.inputSecret) InputItemView secretItemView;
    @BindView(R.id.inputCode) InputItemView codeItemView;


    public static VerifyGoogleStep3Fragment resetVisibilityFlags(){
        return new VerifyGoogleStep3Fragment();
    }



    @Override
    protected void handleArguments(@Nullable Bundle savedInstanceState) {
        AppAnalytics.logTrigger(4043);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_google_step_3;
    }

    @Override
    protected void initViews() {
        // A numeric input type brings up a number keyboard for the code field.
        codeItemView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // All three inputs share one listener, so an edit to any of them re-checks the submit
        // state.
        InputItemView.OnTextChangedListener onTextChangedListener = s -> updateSubmitState();
        pwdItemView.setOnTextChangedListener(onTextChangedListener);
        secretItemView.setOnTextChangedListener(onTextChangedListener);
        codeItemView.setOnTextChangedListener(onTextChangedListener);
    }

    @Override
    public boolean handleNext() {
        // Once the fragment is detached, this returns true without sending anything.
        if (!isAdded()) return true;

        showDialog(R.string.app_loading);
        String code = codeItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();
        String token = SecurePrefs.getRefreshToken();
        MobileApi.instance.verifyAppTwoFactor("bind", code, pwd, token).enqueue(new BindCallback(this));
        return false;
    }

    public void updateSubmitState(){
        // Covers calls that arrive before the views are bound or after unbind.
        if (pwdItemView == null) return;
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean pwdOk = PasswordValidator.validate(pwd);
        // The error appears only for a non-empty password that fails validation; an empty field
        // shows none.
        if (!pwdOk && !TextUtils.isEmpty(pwd)){
            pwdItemView.setErrorText(getString(R.string.app_password_check));
        } else {
            pwdItemView.setErrorText("");
        }
        String code = codeItemView.getEditText().getText().toString();
        Activity activity = this.activity;
        // The next button is updated only when the host is EnableVerifyGoogleActivity.
        if (activity instanceof EnableVerifyGoogleActivity) {
            ((EnableVerifyGoogleActivity) activity).getNextBtn()
                    .setEnabled(!TextUtils.isEmpty(code) && pwdOk);
        }
    }
}
