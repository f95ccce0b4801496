/*
 * Password-change screen that returns its outcome to the caller in an "isOk" extra. Any edit to
 * the three fields runs applyLocale, which shows per-field errors and enables confirm only when
 * the old and new passwords pass isValidPassword and the repeat matches. Confirm first asks
 * UserManager.needVerify; when it returns true, submitting waits for onActivityResult under
 * request code 10000 and uses the type and code from that result. Otherwise submitChange runs at
 * once with empty strings. A successful change logs the user out before returning.
 */
package com.velravo.exchange.module.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.PasswordUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class ModifyPwdActivity extends FBaseActivity {

    @BindView(R.id.gm)
    InputItemView oldPwdItemView;
    @BindView(R.id.es)
    InputItemView pwdItemView;
    @BindView(R.id.et)
    InputItemView pwd2ItemView;
    @BindView(R.id.c6)
    Button confirmBtn;
    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;

    /**
     * Must be started for a result; the caller reads the boolean "isOk" extra, which is true only
     * after a successful change.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, ModifyPwdActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.as;
    }

    @Override
    protected void initViews() {
        // Leaving through the title bar still reports RESULT_OK with isOk false, so callers must
        // check the extra, not the result code.
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finishWithResult(false));
        // One listener serves all three fields, since one edit can change another field's error;
        // for example, editing the new password can make a repeat that used to match fail.
        InputItemView.TextChangedListener textChangedListener = new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String s) {
                applyLocale();
            }
        };
        oldPwdItemView.setOnTextChangedListener(textChangedListener);
        pwdItemView.setOnTextChangedListener(textChangedListener);
        pwd2ItemView.setOnTextChangedListener(textChangedListener);
        confirmBtn.setOnClickListener(v -> {
            // When needVerify returns true nothing is sent here; the change is then submitted only
            // from onActivityResult under 10000.
            boolean needPass = UserManager.getInstance().needVerify(this, 10000);
            if (!needPass) {
                submitChange("", "");
            }
        });
    }

    /**
     * Always sets RESULT_OK; the outcome travels only in the isOk extra.
     */
    private void finishWithResult(boolean isModify) {
        Intent intent = new Intent();
        intent.putExtra("isOk", isModify);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                // Only a result with param_verify_success set to true leads to a submit. A missing
                // intent or a false flag ends quietly and leaves the screen open.
                if (data == null) {
                    return;
                }
                if (!data.getBooleanExtra("param_verify_success", false)) {
                    return;
                }
                String type = data.getStringExtra("type");
                String code = data.getStringExtra("code");
                submitChange(type, code);
                break;
            default:
                break;
        }
    }

    /**
     * Reads all three fields when called, so edits made while verification was pending are what
     * gets sent. Both callbacks dismiss the loading dialog.
     */
    private void submitChange(String type, String code) {
        showLoadingDialogById(R.string.d6);
        String oldPwd = oldPwdItemView.getEditText().getText().toString();
        String pwd1 = pwdItemView.getEditText().getText().toString();
        String pwd2 = pwd2ItemView.getEditText().getText().toString();
        UserApi.apiManager.modifyPassword(type, code, oldPwd, pwd1, pwd2)
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String retData) {
                        dismissLoadingDialog();
                        // Logs out before finishing, so the caller receives isOk true with the
                        // user already logged out through UserManager.
                        UserManager.getInstance().logout();
                        finishWithResult(true);
                    }

                    @Override
                    public void onError(ReqError reqError) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Empty fields show no error but still count as invalid. The repeat is judged only when both
     * new-password fields are non-empty and is compared by exact equality; for example, new
     * "abc123" with repeat "abc12" shows R.string.go, and making them match clears it. Confirm
     * needs all three checks to pass.
     */
    private void applyLocale() {
        String oldPwd = oldPwdItemView.getEditText().getText().toString();
        boolean pwdOldOK = PasswordUtils.isValidPassword(oldPwd);
        if (!pwdOldOK && !TextUtils.isEmpty(oldPwd)) {
            oldPwdItemView.setErrorText(getString(R.string.gn));
        } else {
            oldPwdItemView.setErrorText("");
        }
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean pwdOK = PasswordUtils.isValidPassword(pwd);
        if (!pwdOK && !TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(getString(R.string.gn));
        } else {
            pwdItemView.setErrorText("");
        }
        String pwd2 = pwd2ItemView.getEditText().getText().toString();
        boolean pwd2OK = false;
        if (!TextUtils.isEmpty(pwd2) && !TextUtils.isEmpty(pwd)) {
            if (pwd.equals(pwd2)) {
                pwd2OK = true;
            }
            pwd2ItemView.setErrorText(pwd2OK ? "" : getString(R.string.go));
        } else {
            pwd2ItemView.setErrorText("");
        }
        boolean enabled = pwdOldOK && pwd2OK && pwdOK;
        confirmBtn.setEnabled(enabled);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before every close, including the one in finishWithResult.
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }
}
