/*
 * Runs the second reset step: the user types a new password twice and confirms it together with
 * the code received from step one. Both input fields share one listener that reruns applyLocale on
 * every text change. That method sets the error texts and enables the confirm button only when the
 * first password is valid and both entries match. The confirm click sends the password and code;
 * on success the success screen opens and this one closes.
 */
package com.velravo.exchange.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.utils.KeyboardUtils;
import com.velravo.exchange.lib.utils.PasswordUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class ResetPwdStep2Activity extends FBaseActivity {

    @BindView(R.id.c6)
    Button confirmBtn;
    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;
    @BindView(R.id.es)
    InputItemView pwdItemView;
    @BindView(R.id.et)
    InputItemView pwd2ItemView;
    /**
     * Code from the intent extra; it is null if start was given none, and onConfirmClick sends it
     * as it is.
     */
    private String code;

    public static void start(Context context, String code) {
        Intent intent = new Intent(context, ResetPwdStep2Activity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b1;
    }

    @Override
    protected void initViews() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        InputItemView.TextChangedListener listener = new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                applyLocale();
            }
        };
        pwdItemView.setOnTextChangedListener(listener);
        pwd2ItemView.setOnTextChangedListener(listener);
    }

    /**
     * The first field shows an error only when it is non-empty and invalid. The mismatch error
     * needs both fields filled, so an empty second field never shows it. For example, a valid pwd1
     * with an empty pwd2 leaves enablePwd2 false, shows no error and keeps the button disabled,
     * while pwd1 "ab12" with pwd2 "ab13" shows R.string.go.
     */
    private void applyLocale() {
        String pwd1 = pwdItemView.getEditText().getText().toString();

        boolean enablePwd = PasswordUtils.isValidPassword(pwd1);
        if (!enablePwd && !TextUtils.isEmpty(pwd1)) {
            pwdItemView.setErrorText(getString(R.string.gn));
        } else {
            pwdItemView.setErrorText("");
        }

        String pwd2 = pwd2ItemView.getEditText().getText().toString();
        boolean enablePwd2 = false;
        if (!TextUtils.isEmpty(pwd2) && !TextUtils.isEmpty(pwd1)) {
            enablePwd2 = pwd1.equals(pwd2);
            if (!enablePwd2) {
                pwd2ItemView.setErrorText(getString(R.string.go));
            } else {
                pwd2ItemView.setErrorText("");
            }
        } else {
            pwd2ItemView.setErrorText("");
        }

        // Both checks are recomputed from the current text on every change, so editing either
        // field can disable the button again.
        confirmBtn.setEnabled(enablePwd2 && enablePwd);
    }

    @OnClick(R.id.c6)
    public void onConfirmClick() {
        // The loading dialog is dismissed on both outcomes; an error leaves the user on this
        // screen with their input still there.
        showLoadingDialogById(R.string.d6);
        String password = pwdItemView.getEditText().getText().toString();
        UserApi.ApiManager.resetPassword(password, code).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                // Passing false makes the success screen show the R.string.je text.
                ResetPwdSuccessActivity.start(ResetPwdStep2Activity.this, false);
                ResetPwdStep2Activity.this.finish();
            }

            @Override
            public void onError(ReqError reqError) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }
}
