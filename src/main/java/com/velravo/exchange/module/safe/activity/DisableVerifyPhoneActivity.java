/*
 * Turns off SMS two-factor verification for the signed-in member. The masked phone number is shown
 * read-only, and the user enters the account password, requests an SMS code and types it in. The
 * code request and the final verifyTwoFactor call both pass "unbind" and "sms" with the password.
 * Confirm is enabled only while the code is non-empty and the password passes PasswordUtils. On
 * success the member's SMS two-factor flag is cleared, a toast is shown and the activity finishes.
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

public class DisableVerifyPhoneActivity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;

    @BindView(R.id.ug)
    InputItemView phoneItemView;
    @BindView(R.id.ui)
    InputItemView pwdItemView;
    @BindView(R.id.uh)
    InputTimerItemView inputTimerItemView;
    @BindView(R.id.c6)
    Button confirmBtn;

    /**
     * Starts without asking for a result; the outcome is recorded on the Members object from
     * UserManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DisableVerifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // With no member loaded the phone field keeps its layout text; an empty masked number is
        // shown as an empty string.
        Members members = UserManager.getInstance().getMembers();
        if (members != null) {
            String masked_phone_number = members.getMasked_phone_number();
            phoneItemView.getEditText().setText(TextUtils.isEmpty(masked_phone_number) ?
                    "" : masked_phone_number);
        }

        // Makes the phone field display-only: no clear icon, a distinct text colour, and no focus,
        // long-press or selection.
        phoneItemView.getClearIv().setVisibility(View.GONE);
        phoneItemView.getEditText().setTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.b_));
        phoneItemView.getEditText().setFocusable(false);
        phoneItemView.getEditText().setLongClickable(false);
        phoneItemView.getEditText().setTextIsSelectable(false);

        // Submits automatically once a 6-character code makes the form valid
        InputItemView.TextChangedListener textChangedListener = new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                // Validation runs first, so confirmBtn.isEnabled() reflects the text just typed.
                // This listener serves only the code field; the password field validates without
                // submitting.
                enableEdgeTracking();
                if (!TextUtils.isEmpty(text)) {
                    if (text.length() == 6 && confirmBtn.isEnabled()) {
                        applyLocale();
                    }
                }
            }
        };
        inputTimerItemView.setOnTextChangedListener(textChangedListener);
        pwdItemView.setOnTextChangedListener(new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                enableEdgeTracking();
            }
        });
        inputTimerItemView.setTimerListener(new InputTimerItemView.TimerListener() {
            @Override
            public void onSendClick(CodeCountDown codeCountDown) {
                // Only emptiness is checked before requesting, so a non-empty password that
                // PasswordUtils rejects still sends the SMS request.
                String pwd = pwdItemView.getEditText().getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    pwdItemView.setErrorText(getString(R.string.gn));
                    return;
                }

                UserApi.ApiManager.sendSmsCode("unbind", "sms", pwd).execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        // The countdown starts only after the server accepts; onFailure does
                        // nothing, so a failed request leaves no countdown running.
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
        // The loading dialog covers the request until either callback dismisses it. Code and
        // password are read now, so an auto-submit sends the six characters just typed.
        showLoadingDialogById(R.string.d6);
        String code = inputTimerItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();

        UserApi.ApiManager.verifyTwoFactor("unbind", "sms", code, pwd).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                dismissLoadingDialog();
                Members members = UserManager.getInstance().getMembers();
                // If no member is loaded, success only dismisses the dialog: no toast, and the
                // screen stays open.
                if (members == null) {
                    return;
                }

                // Clears the SMS two-factor flag on the Members object held by UserManager.
                members.setSms_two_factor(false);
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
     * The password error shows only for a non-empty invalid password, so an empty field stays
     * quiet. Example: a valid password with any non-empty code, even one digit, enables confirm,
     * because code length is checked only by auto-submit.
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
        return R.layout.bd;
    }

    /**
     * Hides the keyboard before closing; the title-bar back arrow and the success callback both
     * call this.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }
}
