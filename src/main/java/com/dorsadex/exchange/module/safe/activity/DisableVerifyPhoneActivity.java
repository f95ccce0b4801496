/*
 * Screen for switching off SMS phone verification: it shows the member's masked phone number
 * read-only and takes the login password and an SMS code. Pressing the code widget's timer opens a
 * Geetest captcha, whose listener is set up in initGeetest. sendSmsCode asks for the SMS code, and
 * submitUnbind confirms the unbind with the password, the code and the stored refresh token. The
 * confirm button follows updateConfirmState, and a six-character code submits without a tap.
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

/**
 *关闭手机验证
 */
public class DisableVerifyPhoneActivity extends FBaseActivity {

    @BindView(R.id.input_timer_item)
    InputTimerItemView inputTimerItemView;
    @BindView(R.id.title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.pwd_item)
    InputItemView pwdItemView;
    @BindView(R.id.phone_item)
    InputItemView phoneItemView;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Countdown handed over by the code widget's timer listener set up in initData.
     */
    CountdownTimer timerCallback;
    boolean gtFlowStarted;
    GT3GeetestUtils geetestUtils;
    GT3ConfigBean geetestConfig;

    /**
     * Creates the Geetest helper and its config. It must run before startCaptcha, which uses
     * geetestUtils. getLanguage must not return null, since equals is called on its result.
     */
    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        geetestConfig.setCanceledOnTouchOutside(true);
        String lang = MarketDataManager.getInstance().getLanguage();
        // "zh-CN" maps to "zh", "ko" stays "ko", and any other language, for example "fr", falls
        // back to "en".
        geetestConfig.setLang(lang.equals("zh-CN") ? "zh" : (lang.equals("ko") ? "ko" : "en"));
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        geetestConfig.setListener(new DisablePhoneGeetestListener(this));
        geetestUtils.init(geetestConfig);
    }

    private void enableEdgeTracking() {
        gtFlowStarted = true;
        geetestUtils.startCustomFlow();
    }

    /**
     * Marks the flow as started and asks Geetest to begin its custom flow, so it depends on
     * initGeetest having set geetestUtils.
     */
    public void startCaptcha() {
        enableEdgeTracking();
    }

    /**
     * Sends nothing and shows an error when the password field is empty. Otherwise it posts an
     * "unbind" "sms" request with the password and the argument as its last value. The method is
     * package-private, so classes in this package can call it.
     */
    final void sendSmsCode(String codeB) {
        String options = pwdItemView.getEditText().getText().toString();
        if (TextUtils.isEmpty(options)) {
            pwdItemView.setErrorText(getString(R.string.hint_error_password));
            return;
        }
        MobileApi.instance.verifyTwoFactorPasswordAlt("unbind", "sms", options, codeB).enqueue(new DisablePhoneRefreshCallback(this));
    }

    /**
     * The password error shows only for non-empty text that fails PasswordValidator, so emptying
     * the field clears the error. The button is on only when the password passes and the code
     * field is non-empty; a valid password with no code leaves it off.
     */
    private void updateConfirmState() {
        String text = pwdItemView.getEditText().getText().toString();
        boolean pass = PasswordValidator.isValidPassword(text);
        if (!pass && !TextUtils.isEmpty(text)) {
            pwdItemView.setErrorText(getString(R.string.hint_error_password));
        } else {
            pwdItemView.setErrorText("");
        }

        String input = inputTimerItemView.getEditText().getText().toString();
        confirmBtn.setEnabled(!TextUtils.isEmpty(input) && pass);
    }

    @Override
    protected void initViews() {
        initGeetest();
    }

    @Override
    protected void initData() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        Members userProfile = MemberSession.getInstance().getMember();
        // With no member in session, the phone field keeps the layout's text. A null or empty
        // masked number gives an empty field.
        if (userProfile != null) {
            String maskedPhoneNumber = userProfile.getMasked_phone_number();
            phoneItemView.getEditText().setText(TextUtils.isEmpty(maskedPhoneNumber) ? "" : maskedPhoneNumber);
        }
        // These calls make the phone field display-only: no clear icon, a muted text colour, and
        // no focus, long press or selection.
        phoneItemView.getClearIv().setVisibility(View.GONE);
        phoneItemView.getEditText().setTextColor(ContextCompat.getColor(this, R.color.color_e7e7e7));
        phoneItemView.getEditText().setFocusable(false);
        phoneItemView.getEditText().setLongClickable(false);
        phoneItemView.getEditText().setTextIsSelectable(false);

        // A change in either field rechecks the button. A change in the SMS code field submits
        // without a tap once that text is exactly 6 characters and the button is enabled.
        InputItemView.OnTextChangedListener listener = text -> {
            updateConfirmState();
            if (!TextUtils.isEmpty(text) && text.length() == 6 && confirmBtn.isEnabled()) {
                submitUnbind();
            }
        };
        inputTimerItemView.setOnTextChangedListener(listener);
        pwdItemView.setOnTextChangedListener(text -> updateConfirmState());

        // The timer stores its countdown here and opens the captcha instead of sending the code
        // directly.
        inputTimerItemView.setTimerListener(timer -> {
            timerCallback = timer;
            //start geetest
            startCaptcha();

        });
        confirmBtn.setOnClickListener(v -> submitUnbind());
    }

    /**
     * Shows the loading dialog, then posts the SMS code, the refresh token from SecurePrefs and
     * the password as an "unbind" "sms" confirmation. DisablePhoneCallback receives the result.
     */
    private void submitUnbind() {
        showLoadingDialog(R.string.loading);
        String smsCode = inputTimerItemView.getEditText().getText().toString();
        String twoFactorToken = SecurePrefs.getRefreshToken();
        String code = pwdItemView.getEditText().getText().toString();

        MobileApi.instance.confirmTwoFactorWithPassword("unbind", "sms", smsCode, twoFactorToken, code).enqueue(new DisablePhoneCallback(this));
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, DisableVerifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_disable_verify_phone;
    }

    /**
     * Dismisses this activity's dialogs through DialogUtils before finishing, so the loading
     * dialog does not outlive the screen.
     */
    @Override
    public void finish() {
        DialogUtils.dismiss(this);
        super.finish();
    }
}
