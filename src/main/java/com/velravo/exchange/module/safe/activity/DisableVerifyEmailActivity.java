/*
 * Turns off email two-factor verification for the signed-in member. The masked two-factor email is
 * shown read-only, and the user enters the account password and an emailed code. The code request
 * passes "unbind" and "email" with the password and starts the countdown on success. applyLocale
 * sends the code and password to verifyTwoFactor; on success it clears the member's email
 * two-factor flag, shows a toast and finishes. Confirm is enabled only while a code is present and
 * the password passes PasswordUtils.
 */
package com.velravo.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.timer.CodeCountDown;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.utils.KeyboardUtils;
import com.velravo.exchange.lib.utils.PasswordUtils;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.account.UserManager;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.R;

public class DisableVerifyEmailActivity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;

    @BindView(R.id.ue)
    InputItemView emailItemView;
    @BindView(R.id.ui)
    InputItemView pwdItemView;
    @BindView(R.id.uh)
    InputTimerItemView inputTimerItemView;
    @BindView(R.id.c6)
    Button confirmBtn;

    /**
     * Starts without asking for a result; the outcome is recorded on the Members object from
     * UserManager instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DisableVerifyEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // With no member loaded the email field keeps its layout text; an empty masked email is
        // shown as an empty string.
        Members members = UserManager.getInstance().getMembers();
        if (members != null) {
            String masked_two_factor_email = members.getMasked_two_factor_email();
            emailItemView.getEditText().setText(TextUtils.isEmpty(masked_two_factor_email) ?
                    "" : masked_two_factor_email);
        }

        // Makes the email field display-only: no clear icon, a distinct text colour, and no focus,
        // long-press or selection, so the value cannot be edited or copied.
        emailItemView.getClearIv().setVisibility(View.GONE);
        emailItemView.getEditText().setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.b_));
        emailItemView.getEditText().setFocusable(false);
        emailItemView.getEditText().setLongClickable(false);
        emailItemView.getEditText().setTextIsSelectable(false);

        // Submits automatically once a 6-character entry makes the form valid
        InputItemView.TextChangedListener textChangedListener = new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                // The same listener is set on both the code and the password fields, so text is
                // whichever field changed. Validation runs before the length check so that
                // confirmBtn.isEnabled() reflects that change.
                enableEdgeTracking();
                if (!TextUtils.isEmpty(text)) {
                    if (text.length() == 6 && confirmBtn.isEnabled()) {
                        applyLocale();
                    }
                }
            }
        };
        inputTimerItemView.setOnTextChangedListener(textChangedListener);
        pwdItemView.setOnTextChangedListener(textChangedListener);
        inputTimerItemView.setTimerListener(new InputTimerItemView.TimerListener() {
            @Override
            public void onSendClick(CodeCountDown codeCountDown) {
                // Only emptiness is checked here, not PasswordUtils validity, so a non-empty
                // password that fails validation still sends the request.
                String pwd = pwdItemView.getEditText().getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    pwdItemView.setErrorText(getString(R.string.gn));
                    return;
                }

                UserApi.ApiManager.sendEmailCode("unbind", "email", pwd).execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        // The countdown starts only after the server accepts; onFailure does
                        // nothing, so a failed request starts no countdown.
                        codeCountDown.start();
                    }

                    @Override
                    public void onFailure(ReqError reqError) {
                    }
                });
            }
        });

        confirmBtn.setOnClickListener(v -> applyLocale());
    }

    private void applyLocale() {
        // The loading dialog is dismissed in both callbacks. Both fields are read at call time, so
        // a button tap and an auto-submit send whatever the fields hold at that moment.
        showLoadingDialogById(R.string.d6);
        String code = inputTimerItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();

        UserApi.ApiManager.verifyTwoFactor("unbind", "email", code, pwd).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                dismissLoadingDialog();
                Members members = UserManager.getInstance().getMembers();
                // If no member is loaded, success only dismisses the dialog: there is no toast and
                // the screen stays open.
                if (members == null) {
                    return;
                }

                // Clears the email two-factor flag on the Members object held by UserManager.
                members.setEmail_two_factor(false);
                ToastUtils.showToast(R.string.e7);
                finish();
            }

            @Override
            public void onFailure(ReqError reqError) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows the password error only for a non-empty invalid password and clears it otherwise.
     * Confirm is enabled when the code is non-empty and the password is valid. Example: code "12"
     * with a valid password enables confirm, since the six-character rule applies only to
     * auto-submit.
     */
    private void enableEdgeTracking() {
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean pwdVertify = PasswordUtils.isValidPassword(pwd);
        if (!pwdVertify && !TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(getString(R.string.gn));
        } else {
            pwdItemView.setErrorText("");
        }

        String code = inputTimerItemView.getEditText().getText().toString();
        confirmBtn.setEnabled(!TextUtils.isEmpty(code) && pwdVertify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b_;
    }

    /**
     * Hides the soft keyboard before closing; the title-bar back arrow and the success callback
     * both end here.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }
}
