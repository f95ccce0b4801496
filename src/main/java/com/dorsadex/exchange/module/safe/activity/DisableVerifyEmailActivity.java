/*
 * Removes email two-factor authentication for the signed-in member. The masked email is shown
 * read-only. The password and the emailed code are entered in two input views, and confirm is
 * enabled only when the password passes validation and a code is present. When the timer view
 * reports its callback, the Geetest captcha flow starts. submitEmailCode sends the password with
 * the captcha auth code. submitUnbindEmail sends the code, the password and the stored refresh
 * token with type "unbind" and value "email". Both results go to callback objects built from this
 * activity.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dorsadex.core.timer.CountdownTimer;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

public class DisableVerifyEmailActivity extends FBaseActivity {


    @BindView(R.id.inputTimerItemView)
    InputTimerItemView inputTimerItemView;
    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.emailPwdItemView)
    InputItemView pwdItemView;
    @BindView(R.id.emailItemView)
    InputItemView emailItemView;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, DisableVerifyEmailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created in initViews via initGeetest and released in onDestroy, so it exists for the whole
     * life of the screen.
     */
    GT3GeetestUtils geetestUtils;
    GT3ConfigBean geetestConfig;
    /**
     * Holds the handle passed in by the timer view's listener; it stays null until the timer view
     * first calls back.
     */
    CountdownTimer timerCallback;
    boolean captchaRunning;


    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        geetestConfig.setCanceledOnTouchOutside(true);
        String language = MarketDataManager.getInstance().getLanguage();
        // "zh-CN" maps to "zh" and "ko" stays "ko". Every other language code falls back to "en".
        geetestConfig.setLang(language.equals("zh-CN") ? "zh" : (language.equals("ko") ? "ko" : "en"));
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        geetestConfig.setListener(new DisableEmailGeetestListener(this));
        geetestUtils.init(geetestConfig);
    }

    private void startCaptcha() {
        captchaRunning = true;
        geetestUtils.startCustomFlow();
    }

    /**
     * The loading dialog is shown before the request. finish dismisses it, so leaving the screen
     * also takes it down.
     */
    private void submitUnbindEmail() {
        showLoadingDialog(R.string.loading_data);

        String googleCode = this.inputTimerItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();
        String token = SecurePrefs.getRefreshToken();
        final String type = "unbind";
        final String value = "email";

        MobileApi.instance.confirmTwoFactorWithPassword(type, value, googleCode, token, pwd)
                .enqueue(new DisableEmailCallback(this));
    }

    /**
     * Despite its name, googleCode here holds the password text. An error appears only when the
     * password is non-empty and invalid, so an empty field shows none. Example: with a valid
     * password, code "" leaves confirm disabled and code "12" enables it.
     */
    private void updateConfirmState() {
        String googleCode = this.pwdItemView.getEditText().getText().toString();
        boolean pass = PasswordValidator.isValid(googleCode);
        if (!pass && !TextUtils.isEmpty(googleCode)) {
            pwdItemView.setErrorText(getString(R.string.review_password));
        } else {
            pwdItemView.setErrorText("");
        }

        String code = this.inputTimerItemView.getEditText().getText().toString();
        boolean enabled = TextUtils.isEmpty(code) || !pass ? false : true;
        this.confirmBtn.setEnabled(enabled);
    }

    @Override
    protected void initViews() {
        initGeetest();
    }


    @Override
    protected void initData() {
        this.customTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());
        Members members = MemberSession.getInstance().getMember();
        if (members != null) {
            String email = members.getMasked_two_factor_email();
            emailItemView.getEditText().setText(TextUtils.isEmpty(email) ? "" : email);
        }
        emailItemView.getClearIv().setVisibility(View.GONE);

        emailItemView.getEditText().setTextColor(ContextCompat.getColor(this, R.color.readonlyText));
        emailItemView.getEditText().setFocusable(false);
        emailItemView.getEditText().setLongClickable(false);
        emailItemView.getEditText().setTextIsSelectable(false);

        // The same listener is attached to both fields, so an edit to either one re-checks the
        // state. The length-6 auto-submit tests whatever text the listener is given, and only when
        // confirm is already enabled.
        InputItemView.OnTextChangedListener textChangedListener = text -> {
            updateConfirmState();
            if (!TextUtils.isEmpty(text) && text.length() == 6 && confirmBtn.isEnabled()) {
                submitUnbindEmail();
            }
        };
        inputTimerItemView.setOnTextChangedListener(textChangedListener);
        pwdItemView.setOnTextChangedListener(textChangedListener);
        // Stores the timer handle and then starts the captcha. This is the only path in this class
        // that calls startCaptcha.
        inputTimerItemView.setTimerListener(timerCallback -> {
            this.timerCallback = timerCallback;
            enableEdgeTracking();
        });
        this.confirmBtn.setOnClickListener(view -> submitUnbindEmail());
    }

    @Override
    public void finish() {
        DialogUtils.dismissDialog(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        geetestUtils.destory();
        super.onDestroy();
    }


    public void enableEdgeTracking() {
        startCaptcha();
    }

    /**
     * With an empty password the field shows an error and no request is sent. Otherwise the
     * password and the captcha auth code go to verifyTwoFactorPassword.
     */
    final void submitEmailCode(String authCode) {
        String pwd = pwdItemView.getEditText().getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(getString(R.string.review_password));
            return;
        }
        String type = "unbind";
        String value = "email";

        MobileApi.instance.verifyTwoFactorPassword(type, value, pwd, authCode)
                .enqueue(new DisableEmailRefreshCallback(this));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_email;
    }
}
