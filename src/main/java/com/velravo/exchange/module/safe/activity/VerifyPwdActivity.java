/*
 * Asks the user to re-enter the account password and confirms it with the server. Each text change
 * revalidates the input with PasswordUtils, which enables the confirm button and shows an error
 * only for invalid text that is not empty. Submit sends the password through UserApi; on success
 * the screen finishes with result code 1 and an "ok" extra of true.
 */
package com.velravo.exchange.module.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.utils.KeyboardUtils;
import com.velravo.exchange.lib.utils.PasswordUtils;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;

public class VerifyPwdActivity extends FBaseActivity {

    /**
     * Launched with startActivityForResult so the caller receives the result set in onSubmit.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, VerifyPwdActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.c6)
    Button confirmBtn;

    @BindView(R.id.es)
    InputItemView pwdItemView;

    @Override
    protected int getLayoutId() {
        return R.layout.bf;
    }

    @Override
    protected void initData() {
        setFitsSystemWindows(false);
    }

    @Override
    protected void initViews() {
        // Lay out content behind the status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Validation runs on every text change reported by the input view.
        InputItemView.TextChangedListener textChangedListener = str -> enableEdgeTracking();
        findViewById(R.id.oh).setOnClickListener(v -> finish());
        pwdItemView.setOnTextChangedListener(textChangedListener);
        // Returning false hides the keyboard without consuming the touch.
        findViewById(R.id.ku).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(VerifyPwdActivity.this);
                return false;
            }
        });
        // Focus and the soft keyboard are requested 500 ms after setup rather than immediately.
        pwdItemView.postDelayed(() -> focusEditText(pwdItemView.getEditText()), 500);
    }

    private void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardUtils.showKeyboard(this, editText);
    }

    private void enableEdgeTracking() {
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean isValid = PasswordUtils.isValidPassword(pwd);
        // Empty text clears the error, while the button follows isValid in every case.
        if (!isValid && !TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(getString(R.string.gn));
        } else {
            pwdItemView.setErrorText("");
        }
        confirmBtn.setEnabled(isValid);
    }


    @OnClick(R.id.c6)
    public void onSubmit() {
        showLoadingDialogById(R.string.d6);
        KeyboardUtils.hideKeyboard(this);
        String pwd = pwdItemView.getEditText().getText().toString();
        // On error only the loading dialog closes; the screen stays open with the typed text and
        // no result is set.
        UserApi.ApiManager.verifyPassword(pwd).enqueue(new HttpCallback<String>() {

            @Override
            public void onSuccess(String data) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                intent.putExtra("ok", true);
                setResult(1, intent);
                finish();
            }

            @Override
            public void onError(ReqError error) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void finish() {
        // Every exit, including the close control and a successful verify, hides the keyboard
        // first and replaces the default close animation.
        KeyboardUtils.hideKeyboard(this);
        super.finish();
        overridePendingTransition(0, R.anim.z);
    }
}
