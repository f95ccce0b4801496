/*
 * Screen for binding an email address as a verification method. The timer in the code widget
 * starts a Geetest captcha. sendEmailCode then requests a code for the typed address, and
 * submitBind confirms the bind with that code and the stored refresh token. The confirm button
 * follows updateConfirmState, a six-character code submits on its own, and onDestroy releases the
 * Geetest helper that initViews creates.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsadex.core.timer.CountdownTimer;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.core.util.ToastUtils;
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
 *开启邮箱验证
 */
public class EnableVerifyEmailActivity extends FBaseActivity {

    @BindView(R.id.title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.email_item)
    InputItemView emailItemView;
    @BindView(R.id.input_timer_item)
    InputTimerItemView inputTimerItemView;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.tv_warn)
    TextView warnTv;
    CountdownTimer timerCallback;
    boolean gtFlowStarted;
    GT3GeetestUtils geetestUtils;
    GT3ConfigBean geetestConfig;

    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        geetestConfig.setCanceledOnTouchOutside(true);
        String lang = MarketDataManager.getInstance().getLanguage();
        // "zh-CN" becomes "zh", "ko" stays "ko", and any other language falls back to "en".
        geetestConfig.setLang(lang.equals("zh-CN") ? "zh" : (lang.equals("ko") ? "ko" : "en"));
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        geetestConfig.setListener(new EnableEmailGeetestListener(this));
        geetestUtils.init(geetestConfig);
    }

    private void enableEdgeTracking() {
        gtFlowStarted = true;
        geetestUtils.startCustomFlow();
    }

    public void startCaptcha() {
        enableEdgeTracking();
    }

    /**
     * Shows an error if the address is blank after trimming, so "  " counts as blank. It returns
     * silently when no member is in session, and shows a toast when the address equals the
     * member's current email. Only when all three checks pass is the "bind" "email" request sent,
     * with the argument as its last value.
     */
    final void sendEmailCode(String flow) {
        String email = emailItemView.getEditText().getText().toString();
        if (TextUtils.isEmpty(email.trim())) {
            emailItemView.setErrorText(getString(R.string.hint_error_email));
            return;
        }
        Members userProfile = MemberSession.getInstance().getMember();

        if (userProfile == null) {
            return;
        }
        if (email.equals(userProfile.getEmail())) {
            ToastUtils.show(R.string.email_cannot_same_as_old_email);
            return;
        }
        MobileApi.instance.verifyTwoFactorByEmail("bind", "email", email, flow)
                .enqueue(new EnableEmailRefreshCallback(this));
    }

    /**
     * Uses the same pattern as the phone screen's password check, but with isValidEmail. The error
     * shows only for non-empty invalid text, and the button needs a valid address plus a non-empty
     * code.
     */
    private void updateConfirmState() {
        String text = emailItemView.getEditText().getText().toString();
        boolean pass = PasswordValidator.isValidEmail(text);
        if (!pass && !TextUtils.isEmpty(text)) {
            emailItemView.setErrorText(getString(R.string.hint_error_email));
        } else {
            emailItemView.setErrorText("");
        }

        String input = inputTimerItemView.getEditText().getText().toString();
        confirmBtn.setEnabled(pass && !TextUtils.isEmpty(input));
    }

    @Override
    protected void initViews() {
        initGeetest();
    }

    @Override
    protected void initData() {
        // The warning string is rendered through Html.fromHtml, so any markup in it is applied to
        // the TextView.
        String text = getString(R.string.warn_enable_email);
        warnTv.setText(Html.fromHtml(text));

        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        emailItemView.setOnTextChangedListener(text1 -> updateConfirmState());

        // A six-character code submits at once, but only if updateConfirmState has just left the
        // button enabled.
        inputTimerItemView.setOnTextChangedListener(text12 -> {
            updateConfirmState();
            if (!TextUtils.isEmpty(text12) && text12.length() == 6 && confirmBtn.isEnabled()) {
                submitBind();
            }
        });
        // Pressing the timer stores the countdown and opens the captcha instead of sending the
        // code directly.
        inputTimerItemView.setTimerListener(timer -> {
            this.timerCallback = timer;
            startCaptcha();
        });
        confirmBtn.setOnClickListener(v -> submitBind());
    }

    /**
     * Shows the loading dialog, then sends only the typed code and the refresh token. No password
     * is included, and EnableEmailCallback receives the result.
     */
    private void submitBind() {
        showLoadingDialog(R.string.loading);
        String smsCode = inputTimerItemView.getEditText().getText().toString();
        String twoFactorToken = SecurePrefs.getRefreshToken();
        MobileApi.instance.confirmTwoFactor("bind", "email", smsCode, twoFactorToken)
                .enqueue(new EnableEmailCallback(this));
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, EnableVerifyEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_thirdbind_email;
    }

    /**
     * Dismisses this activity's dialogs through DialogUtils before closing.
     */
    @Override
    public void finish() {
        DialogUtils.dismiss(this);
        super.finish();
    }

    /**
     * Releases the Geetest helper before teardown. This relies on initViews having created it.
     */
    @Override
    protected void onDestroy() {
        geetestUtils.destory();
        super.onDestroy();
    }
}
