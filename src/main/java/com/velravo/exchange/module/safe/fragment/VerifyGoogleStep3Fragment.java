/*
 * Collects a password, a secret and a numeric code. The control returned by the host's
 * applyLocale() stays enabled only while the code is non-empty and the password passes
 * PasswordUtils. On confirm it sends a bind request. Success marks the cached member as having app
 * two-factor and closes the activity. Failure only hides the loading dialog.
 */
package com.velravo.exchange.module.safe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;

import butterknife.BindView;

import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.utils.PasswordUtils;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.account.UserManager;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.safe.activity.EnableVerifyGoogleActivity;
import com.dorsadex.exchange.R;

public class VerifyGoogleStep3Fragment extends BaseSafeFragment {
    @BindView(R.id.e9)
    InputItemView pwdItemView;
    @BindView(R.id.e_)
    InputItemView secretItemView;
    @BindView(R.id.e8)
    InputItemView codeItemView;

    public static VerifyGoogleStep3Fragment newInstance() {
        return new VerifyGoogleStep3Fragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cz;
    }

    @Override
    protected void initView() {
        // Numeric input makes the keyboard offer digits for the code field.
        codeItemView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // One shared listener reruns the whole check after an edit in any of the three fields.
        InputItemView.TextChangedListener listener = new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                updateSubmitState();
            }
        };
        pwdItemView.setOnTextChangedListener(listener);
        secretItemView.setOnTextChangedListener(listener);
        codeItemView.setOnTextChangedListener(listener);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    public void updateSubmitState() {
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean validate = PasswordUtils.isValidPassword(pwd);
        // An empty password shows no error but still counts as invalid. For example, typing a bad
        // password and then clearing it removes the message without enabling submit.
        if (!validate && !TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(getString(R.string.gn));
        } else {
            pwdItemView.setErrorText("");
        }
        String code = codeItemView.getEditText().getText().toString();
        // Only this host exposes the control. Under any other activity the check updates the error
        // text but enables nothing.
        if (activity instanceof EnableVerifyGoogleActivity) {
            ((EnableVerifyGoogleActivity) activity).applyLocale().setEnabled(!TextUtils.isEmpty(code) && validate);
        }
    }

    @Override
    public boolean onConfirm() {
        // Both callbacks dismiss this dialog.
        showLoadingDialogById(R.string.d6);
        String code = codeItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();
        // The password and code are sent as typed, with no check here. Confirm depends on the
        // control having been enabled.
        UserApi.ApiManager.bindTwoFactor("bind", code, pwd).a(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                Members user = UserManager.getInstance().getMembers();
                // With no cached member the dialog is gone, but no toast shows and the activity
                // stays open.
                if (user == null) return;
                user.setApp_two_factor(true);
                ToastUtils.showToast(R.string.e8);
                activity.finish();
            }

            @Override
            public void onError(ReqError error) {
                dismissLoadingDialog();
            }
        });
        // Returns false at once, before any response. The outcome is handled only in the
        // callbacks.
        return false;
    }
}
