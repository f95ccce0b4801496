/*
 * Turns off app-based two-factor verification, the member's app_two_factor flag, for the signed-in
 * member. The user enters the account password and a numeric code, with no separate code request
 * on this screen. enableEdgeTracking enables confirm once the password passes PasswordUtils and
 * the code is non-empty. applyLocale sends "unbind", the code and the password to
 * verifyGoogleAuth; on success it clears the flag, shows a toast and finishes.
 */
package com.velravo.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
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
import com.dorsadex.exchange.R;

public class DisableVerifyGoogleActivity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;

    @BindView(R.id.e9)
    InputItemView pwdItemView;
    @BindView(R.id.e8)
    InputItemView codeItemView;
    @BindView(R.id.c6)
    Button confirmBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, DisableVerifyGoogleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // Limits the code field to number input, matching the six-digit auto-submit check below.
        codeItemView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Submits automatically once a 6-digit code makes the form valid
        InputItemView.TextChangedListener textChangedListener = new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                // Validation runs first, so confirmBtn.isEnabled() reflects the text just typed.
                enableEdgeTracking();
                if (!TextUtils.isEmpty(text)) {
                    if (text.length() == 6 && confirmBtn.isEnabled()) {
                        applyLocale();
                    }
                }
            }
        };
        codeItemView.setOnTextChangedListener(textChangedListener);
        // The password field only re-validates, so a six-character password never triggers
        // submission.
        pwdItemView.setOnTextChangedListener(new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                enableEdgeTracking();
            }
        });

        confirmBtn.setOnClickListener(v -> applyLocale());
    }

    /**
     * Reads both fields at call time. The loading dialog is dismissed in both callbacks, and on
     * failure the screen stays open with the values still entered.
     */
    private void applyLocale() {
        showLoadingDialogById(R.string.d6);
        String code = codeItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();

        UserApi.ApiManager.verifyGoogleAuth("unbind", code, pwd).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String obj) {
                dismissLoadingDialog();
                Members members = UserManager.getInstance().getMembers();
                // Without a loaded member, success only dismisses the dialog: no toast and no
                // finish.
                if (members == null) {
                    return;
                }

                members.setApp_two_factor(false);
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
     * Only the code's emptiness is checked here. Example: a valid password with code "12" enables
     * confirm, and tapping it submits the two-digit code.
     */
    private void enableEdgeTracking() {
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean pwdVertify = PasswordUtils.isValidPassword(pwd);
        if (!pwdVertify && !TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(getString(R.string.gn));
        } else {
            pwdItemView.setErrorText("");
        }

        String code = codeItemView.getEditText().getText().toString();
        confirmBtn.setEnabled(!TextUtils.isEmpty(code) && pwdVertify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bb;
    }

    /**
     * Hides the keyboard before closing, for both the title-bar back arrow and the success path.
     */
    @Override
    public void finish() {
        KeyboardUtils.hideSoftInput(this);
        super.finish();
    }


}
