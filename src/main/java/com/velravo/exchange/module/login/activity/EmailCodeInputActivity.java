/*
 * Collects a six-digit email code for registration or for another email check, chosen by the
 * isRegister extra. On start, the screen reads the email, creates a human-check verifier in the
 * app language, fetches and stores a captcha key, shows the prompt and starts a 30-minute resend
 * countdown. When the input reaches six characters, the code is checked on the server. On the
 * registration path, success opens account activation, stores the email and returns isOk; on the
 * other path it returns the code. Resend either calls the registration resend API or runs the
 * human check and sends a code with its token.
 */
package com.velravo.exchange.module.login.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.settings.SettingsStore;
import com.velravo.exchange.lib.countdown.CodeCountDown;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.utils.DateFormatter;
import com.velravo.exchange.lib.utils.DataEncryptor;
import com.velravo.exchange.lib.utils.KeyboardUtils;
import com.velravo.exchange.lib.utils.LocaleUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.common.MarketDataManager;
import com.velravo.exchange.module.bean.Captcha;
import com.velravo.exchange.module.login.widget.VerificationCodeEditText;
import com.dorsadex.exchange.R;
import com.geetest.deepknow.bean.DPJudgementBean;
import com.geetest.sensebot.b_2;

import java.util.HashMap;
import java.util.Locale;

/**
 * 验证码输入页面
 */
public class EmailCodeInputActivity extends FBaseActivity implements TextWatcher {

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.dl)
    VerificationCodeEditText mCustomInput;
    @BindView(R.id.se)
    TextView resendTv;
    @BindView(R.id.p5)
    TextView emailTv;

    /**
     * Replaced on each resend attempt on the non-registration path and released in onDestroy.
     */
    private b_2 senseBot;

    private String email;
    private boolean isRegister;
    /**
     * Guards verifyAndSendCode against overlapping human checks.
     */
    private boolean isVerifying;

    /**
     * Started with request code 0; the result carries isOk on the registration path and code
     * otherwise.
     */
    public static void a(Activity activity, String email, boolean isRegister) {
        Intent intent = new Intent(activity, EmailCodeInputActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("isRegister", isRegister);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void initData() {
        email = getIntent().getStringExtra("email");
        isRegister = getIntent().getBooleanExtra("isRegister", false);

        // Created here as well, so onDestroy has a verifier to release even if resend is never
        // tapped.
        senseBot = new b_2(this);
        senseBot.a(MarketDataManager.getInstance().isChinese() ? "zh" : "en");

        applyLocale();
    }

    /**
     * 获取验证码 key 并保存
     */
    private void applyLocale() {
        // A failed request is ignored, so no key is saved on that attempt.
        UserApi.service.getCaptcha().enqueue(new HttpCallback<Captcha>() {
            @Override
            public void onSuccess(Captcha captcha) {
                SettingsStore.saveCaptchaKey(captcha.getKey());
            }

            @Override
            public void onError(ReqError error) {
            }
        });
    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit path, including the success callbacks, which all call
        // finish.
        KeyboardUtils.hideKeyboard(this, mCustomInput);
        super.finish();
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void initViews() {
        // The chosen string is a format whose placeholder receives the email address.
        String emailDesc = getString(isRegister ? R.string.jm : R.string.ec);
        emailTv.setText(String.format(emailDesc, email));

        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
        });
        mCustomInput.addTextChangedListener(this);

        String countDown = getString(R.string.jp);
        String resendDesc = getString(isRegister ? R.string.jo : R.string.jq);
        String formatTemplate = "<font color='#97A5B3'>%s</font> %s <font color='#BBBBBB'>%s</font>";
        // Text appended to countDown matches the 1800-second countdown below. A line break goes
        // between the parts when the locale is not Chinese.
        String emailCodeResend = String.format(formatTemplate, resendDesc, !LocaleUtils.isChinese(this) ? "<br>" : "", countDown + "30:00");
        resendTv.setText(Html.fromHtml(emailCodeResend));
        // Stays disabled until the countdown finishes or a resend request fails.
        resendTv.setEnabled(false);
        resendTv.setOnClickListener(v -> {
            if (isRegister) {
                UserApi.service.resendRegisterEmail(email)
                        .enqueue(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String rsp) {
                                // Restarting the countdown calls onStart, which disables resend
                                // again for another 30 minutes.
                                countDownTimer.start();
                            }

                            @Override
                            public void onError(ReqError error) {
                                // Re-enables resend so the user can try again after a failed
                                // request.
                                resendTv.setEnabled(true);
                            }
                        });
            } else {
                verifyAndSendCode(email);
            }
        });

        countDownTimer = new CodeCountDown.CodeCountDownBuilder()
                .setSeconds(1800).setListener(new CodeCountDown.CodeCountDownListener() {
            @Override
            public void onStart() {
                resendTv.setEnabled(false);
            }

            @Override
            public void onTick(int currentSecs) {
                // Rebuilds the text with the same layout as the initial text and puts the
                // formatted remaining seconds after the countdown label.
                String reSendDesc = String.format(Locale.getDefault(), "<font color='#97A5B3'>%s</font> %s <font color='#BBBBBB'>%s</font> %s",
                        resendDesc, !MarketDataManager.getInstance().isChinese() ? "<br>" : "", countDown, DateFormatter.formatSeconds(currentSecs));
                resendTv.setText(Html.fromHtml(reSendDesc));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, resend is enabled and the countdown label is replaced
                // by a plain resend label.
                resendTv.setEnabled(true);
                String reSendDesc = String.format(Locale.getDefault(), "<font color='#97A5B3'>%s</font> %s <font color='#BBBBBB'>%s</font>",
                        resendDesc, !MarketDataManager.getInstance().isChinese() ? "<br>" : "", getString(R.string.jt));
                resendTv.setText(Html.fromHtml(reSendDesc));
            }
        }).build();
        // Starts at once, so resend is disabled for the first 30 minutes on this screen.
        countDownTimer.start();
    }

    /**
     * Assigned in initViews, and nulled in onDestroy after it is cancelled.
     */
    private CodeCountDown countDownTimer;

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Runs on each change that leaves exactly six characters, so editing a full code sends a
        // new check; any other length does nothing.
        if (6 == s.length()) {
            showLoadingDialogById(R.string.d6);
            if (isRegister) {
                UserApi.service.verifyRegisterCode(s.toString())
                        .enqueue(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String rsp) {
                                dismissLoadingDialog();
                                // Opens the activation screen before finishing, and returns isOk
                                // to the caller.
                                AccountActiveActivity.start(EmailCodeInputActivity.this);
                                SettingsStore.saveEmail(email);
                                Intent intent = new Intent();
                                intent.putExtra("isOk", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(ReqError error) {
                                // On failure only the dialog is closed and the input is kept, so
                                // the user can edit it and retry.
                                dismissLoadingDialog();
                            }
                        });
            } else {
                UserApi.service.verifyEmailCode(s.toString())
                        .enqueue(new HttpCallback<String>() {
                            @Override
                            public void onSuccess(String rsp) {
                                dismissLoadingDialog();
                                Intent intent = new Intent();
                                // Returns the code the user typed, captured through the final
                                // parameter s.
                                intent.putExtra("code", s.toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(ReqError error) {
                                dismissLoadingDialog();
                            }
                        });
            }
        }
    }

    private void verifyAndSendCode(String email) {
        // Prevents overlapping verifications; every callback below clears the flag. The running
        // verifier is kept until then, so its callbacks still arrive.
        if (isVerifying) {
            return;
        }
        // Any earlier verifier is shut down through its two calls before a fresh one is created
        // with the current language.
        if (senseBot != null) {
            senseBot.a();
            senseBot.b();
        }
        isVerifying = true;
        senseBot = new b_2(this);
        senseBot.a(MarketDataManager.getInstance().isChinese() ? "zh" : "en");

        // The encrypted email goes into the verification request and is later passed to
        // sendEmailCode.
        String emailEncrypt = DataEncryptor.encrypt(email);
        // The 2 here is the same value passed as authType in sendEmailCode.
        DPJudgementBean bean = new DPJudgementBean(SettingsStore.getCaptchaId(), 2, emailEncrypt, 0, new HashMap<>());
        senseBot.a(bean, new com.geetest.sensebot.b.a() {
            // Each of these four outcomes ends the attempt without a token: resend is re-enabled
            // and the guard flag is cleared.
            @Override
            public void a() {
                resendTv.setEnabled(true);
                isVerifying = false;
            }

            @Override
            public void a(String challenge, String validate) {
                resendTv.setEnabled(true);
                isVerifying = false;
            }

            @Override
            public void a(int result) {
                resendTv.setEnabled(true);
                isVerifying = false;
            }

            @Override
            public void b() {
                resendTv.setEnabled(true);
                isVerifying = false;
            }

            // The only outcome that carries a token. It clears the guard and passes the string as
            // authCode to sendEmailCode, and resend stays as it is until that request answers.
            @Override
            public void a(String s) {
                isVerifying = false;
                sendEmailCode(s, emailEncrypt, 2);
            }
        });
    }

    /**
     * 发送邮箱验证码
     *
     * @param authType 场景类型
     */
    private void sendEmailCode(String authCode, String encodeEmail, int authType) {
        // Sends both the plain and the encrypted email along with the token and scene type.
        UserApi.service
                .sendEmailCode(email, authCode, encodeEmail, authType)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String rsp) {
                        // Success restarts the countdown, and its onStart disables resend.
                        countDownTimer.start();
                    }

                    @Override
                    public void onError(ReqError error) {
                        // On failure, resend is re-enabled so the user can start a new check.
                        resendTv.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            // Cancelling stops countdown callbacks that would otherwise update resendTv after
            // destruction.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (null != senseBot) {
            // Releases whichever verifier is current, whether the one from initData or the last
            // one from verifyAndSendCode.
            senseBot.b();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac;
    }
}
