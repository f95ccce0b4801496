/*
 * Removes authenticator-app two-factor authentication after the user enters the account password
 * and a numeric code. Confirm is enabled only when the password validates and the code is
 * non-empty. submitUnbindGoogle sends the code, the password and the stored refresh token with
 * type "unbind", and its response goes to a callback built from this activity.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class DisableVerifyGoogleActivity extends FBaseActivity {


    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.pwdItemView)
    InputItemView pwdItemView;
    @BindView(R.id.codeItemView)
    InputItemView codeItemView;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, DisableVerifyGoogleActivity.class);
        context.startActivity(intent);
    }


    /**
     * The loading dialog comes first, and finish dismisses it.
     */
    private void submitUnbindGoogle() {
        showLoadingDialog(R.string.loading_data);

        String googleCode = codeItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();
        String token = SecurePrefs.getRefreshToken();
        String type = "unbind";

        MobileApi.instance.verifyAppTwoFactor(type, googleCode, pwd, token)
                .enqueue(new DisableGoogleCallback(this));
    }

    /**
     * Despite its name, googleCode here is the password. The error text shows only for a non-empty
     * invalid password, and confirm needs both a valid password and a non-empty code.
     */
    private void updateConfirmState() {
        String googleCode = pwdItemView.getEditText().getText().toString();
        boolean pass = PasswordValidator.isValid(googleCode);
        if (!pass && !TextUtils.isEmpty(googleCode)) {
            pwdItemView.setErrorText(getString(R.string.review_password));
        } else {
            pwdItemView.setErrorText("");
        }

        String code = codeItemView.getEditText().getText().toString();
        boolean enabled = TextUtils.isEmpty(code) || !pass ? false : true;
        confirmBtn.setEnabled(enabled);
    }

    @Override
    protected void initViews() {
    }


    @Override
    protected void initData() {

        customTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());

        // Restricts the code field to a number keypad.
        codeItemView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        InputItemView.OnTextChangedListener textChangedListener = text -> {
            updateConfirmState();
            // Used by the code field: an edit leaving the code at 6 characters with
            // confirm enabled submits without a tap.
            if (!TextUtils.isEmpty(text) && text.length() == 6 && confirmBtn.isEnabled()) {
                submitUnbindGoogle();
            }
        };
        codeItemView.setOnTextChangedListener(textChangedListener);
        // Password edits only re-check the state. Unlike the code field, they never submit on
        // their own.
        pwdItemView.setOnTextChangedListener(text -> updateConfirmState());
        confirmBtn.setOnClickListener(view -> submitUnbindGoogle());
    }

    @Override
    public void finish() {
        // Dismisses any dialog this activity still shows before it closes.
        DialogUtils.dismissDialog(this);
        super.finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_google;
    }
}
