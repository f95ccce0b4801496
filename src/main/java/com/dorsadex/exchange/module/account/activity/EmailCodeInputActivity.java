/*
 * Collects a six-digit code sent by email, either to activate a new account or to continue a
 * password reset, as chosen by the isRegister extra. initViews reads the email and mode and
 * prepares the Geetest captcha. initData fills in the hint, listens to the code input and starts a
 * 30-minute countdown whose listener is given the resend and time hints. Typing the sixth digit
 * sends the code to the server; in reset mode the resend link runs the captcha first, and
 * verifyCode makes the reset request. onDestroy stops the countdown and releases the captcha
 * helper.
 */
package com.dorsadex.exchange.module.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.core.timer.CountdownBuilder;
import com.dorsadex.core.timer.CountdownTimer;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.HashUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.widget.VerificationCodeEditText;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

public class EmailCodeInputActivity extends FBaseActivity implements TextWatcher {

    static final String TAG = EmailCodeInputActivity.class.getSimpleName();

    @BindView(R.id.custom_title_bar)
    CustomTitleBar mTitleBar;

    @BindView(R.id.custom_input)
    VerificationCodeEditText mCustomInput;

    @BindView(R.id.resend_tv)
    TextView resendTv;

    @BindView(R.id.email_tv)
    TextView emailTv;

    CountdownTimer countdownTimer;

    private String email;
    /**
     * True when the code activates a new account and false for a password reset. It picks the hint
     * texts, the verify call and the resend path.
     */
    boolean isRegister;

    /**
     * Set by startGeetest, and blocks further startGeetest calls while it stays set.
     */
    boolean geetestStarted;
    GT3ConfigBean geetestConfig;
    GT3GeetestUtils geetestUtils;

    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);

        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        // 设置按返回键是否不可取消
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        // 设置点击外部区域是否取消
        geetestConfig.setCanceledOnTouchOutside(true);

        String language = MarketDataManager.getInstance().getLanguage();
        geetestConfig.setLang(language.equals("zh-CN") ? "zh"
                : (language.equals("ko") ? "ko" : "en"));
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        // 设置自定义监听
        geetestConfig.setListener(new EmailCodeGeetestListener(this));

        geetestUtils.init(geetestConfig);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_email_code_layout;
    }

    @Override
    public void finish() {
        // Hides the soft keyboard from the code input on every way of closing, including the title
        // bar back arrow.
        DialogUtils.hideKeyboard((Context) this, (View) mCustomInput);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is null if initData never ran; otherwise it is stopped and dropped here.
        if (null != countdownTimer) {
            countdownTimer.stop();
            countdownTimer = null;
        }

        geetestUtils.destory();
    }

    @Override
    protected void initViews() {
        email = getIntent().getStringExtra("email");
        isRegister = getIntent().getBooleanExtra("isRegister", false);

        initGeetest();
    }

    @Override
    protected void initData() {
        String emailHint = getString(isRegister ? R.string.register_email_hint : R.string.verification_email_hint);
        emailTv.setText(String.format(emailHint, email));

        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        mCustomInput.addTextChangedListener(this);

        String timeHint = getString(R.string.before_send_code_hint);
        String resendHint = getString(isRegister ? R.string.resend : R.string.forget_password_resend);
        // The first value shown is the full 1800 seconds set below, written as 30:00.
        String timer = timeHint + "30:00";
        // Builds HTML with the resend label and the time left on separate lines, each in its own
        // font colour.
        String resend = String.format("<font color='#97A5B3'>%1$s</font> %2$s <font color='#BBBBBB'>%3$s</font>", resendHint, "<br>", timer);
        resendTv.setText(Html.fromHtml(resend));
        // Disabled at first, so the link cannot be tapped as soon as the screen opens.
        resendTv.setEnabled(false);
        resendTv.setOnClickListener(v -> {
            // Register mode resends the activation email directly, while reset mode must pass the
            // captcha first.
            if (isRegister) {
                MobileApi.instance.sendActivationEmail(email).enqueue(new EmailCodeResendCallback(this));
            } else {
                startGeetest(email);
            }
        });

        CountdownBuilder builder = new CountdownBuilder();
        // 30 minutes is 30 * 60 = 1800 seconds, matching the 30:00 text above.
        builder.setSeconds(30 * 60);
        builder.setListener(new EmailCodeResendTimerListener(this, resendHint, timeHint));

        countdownTimer = builder.build();
        countdownTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Fires only when the text length is exactly six, for example when the sixth digit is
        // typed. Shorter input sends nothing.
        if (6 == charSequence.length()) {
            showLoadingDialog(R.string.checking);

            if (isRegister) {
                // 验证邮箱
                MobileApi.instance.activateAccount(charSequence.toString()).enqueue(new EmailCodeVerifyCallback(this));
            } else {
                // 验证码是否正确
                MobileApi.instance.sendForgetPasswordCodeEmail(charSequence.toString(), email).enqueue(new EmailCodeSubmitCallback(this, charSequence));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private void startGeetest(String email) {
        // Returns at once while geetestStarted is set, so repeated taps start only one captcha
        // flow.
        if (geetestStarted)
            return;

        geetestStarted = true;
        geetestUtils.startCustomFlow();
    }

    final void verifyCode(String value) {
        // The captcha value passed to forgetPassword is a hash of the email, not a value the user
        // entered.
        String captcha = HashUtils.hash(email);
        MobileApi.instance.forgetPassword(email, value, captcha,
                3).enqueue(new ForgetPasswordCallback(this));
    }

    /**
     * Uses request code 0. The overload below lets the caller choose the code.
     */
    public static void start(Activity activity, String email, boolean isRegister) {
        Intent intent = new Intent(activity, EmailCodeInputActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("isRegister", isRegister);
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Activity activity, String email, boolean isRegister, int requestCode) {
        Intent intent = new Intent(activity, EmailCodeInputActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("isRegister", isRegister);
        activity.startActivityForResult(intent, requestCode);
    }
}
