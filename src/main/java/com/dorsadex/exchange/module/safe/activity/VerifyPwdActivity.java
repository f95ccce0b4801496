/*
 * Screen that re-confirms the account password behind a Geetest captcha. Each edit revalidates the
 * password, and the confirm button is enabled only for a valid value. Confirming shows a loading
 * dialog and starts the captcha. Its listener fetches registration data and later hands the
 * captcha result to submitPassword, which sends the password and that result to checkPassword,
 * with VerifyPwdCallback handling the reply. The verifying flag is set when the captcha starts,
 * and is cleared on the listener's close, result, success, failure and captcha-code paths and on
 * Api1Callback's error paths.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

public class VerifyPwdActivity extends FBaseActivity {
    @BindView(R.id.pwdItemView)
    InputItemView pwdItemView;

    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    /**
     * to manage virtual verify code dialog
     */
    GT3GeetestUtils geetestUtils;

    /**
     * dialog config
     */
    GT3ConfigBean geetestConfig;

    /**
     * Shared with VerifyPwdGeetestListener and Api1Callback, which clear it.
     */
    boolean verifying;


    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);

        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        geetestConfig.setCanceledOnTouchOutside(true);
        String lang = MarketDataManager.getInstance().getLanguage();
        // zh-CN maps to zh, ko stays ko, and any other language, for example ja, falls back to en.
        geetestConfig.setLang(lang.equals("zh-CN")
                ? "zh"
                : (lang.equals("ko") ? "ko" : "en"));
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        geetestConfig.setListener(new VerifyPwdGeetestListener(this));

        geetestUtils.init(geetestConfig);
    }

    private void startGeetest() {
        verifying = true;
        geetestUtils.startCustomFlow();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verify_pwd;
    }

    @Override
    protected void initViews() {
        setFitsSystemWindows(false);
        initGeetest();
    }

    public static void start(Activity context, int resultCode) {
        Intent intent = new Intent(context, VerifyPwdActivity.class);
        context.startActivityForResult(intent, resultCode);
    }

    private void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        DialogUtils.showKeyboard(this, editText);
    }

    private void validatePassword() {
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean isValid = PasswordValidator.isValid(pwd);
        // The error appears only for a non-empty invalid value. An empty field never shows it, and
        // the button follows isValid either way.
        if (!isValid && !TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(getString(R.string.pwd_limit));
        } else {
            pwdItemView.setErrorText("");
        }
        confirmBtn.setEnabled(isValid);
    }

    @Override
    protected void initData() {
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        InputItemView.OnTextChangedListener textChangedListener = input -> {
            validatePassword();
        };

        findViewById(R.id.close).setOnClickListener(v -> {
            finish();
        });

        pwdItemView.setOnTextChangedListener(textChangedListener);

        findViewById(R.id.container).setOnTouchListener((v, event) -> {
            DialogUtils.hideKeyboard(this);
            // Returning false does not consume the touch, so the container's own touch handling
            // still runs after the keyboard is hidden.
            return false;
        });

        // Focus and the keyboard are requested 500 ms after initData rather than at once.
        pwdItemView.postDelayed(() -> {
            focusEditText(pwdItemView.getEditText());
        }, 500);
    }

    @Override
    public void finish() {
        DialogUtils.hideKeyboard(this);
        super.finish();
        // Applied after finish: no enter animation, and this screen slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Releases the Geetest resources before the base class tears down.
        geetestUtils.destory();
        super.onDestroy();
    }

    @OnClick(R.id.confirmBtn)
    public void onSubmit() {
        // The loading dialog stays up while the captcha runs; submitPassword shows it again before
        // the request.
        showLoadingDialog(R.string.submitting);
        startGeetest();
    }

    final void submitPassword(String geetestResult) {
        showLoadingDialog(R.string.submitting);
        DialogUtils.hideKeyboard(this);
        String pwd = pwdItemView.getEditText().getText().toString();
        MobileApi.instance.checkPassword(pwd, geetestResult).enqueue(new VerifyPwdCallback(this));
    }
}
