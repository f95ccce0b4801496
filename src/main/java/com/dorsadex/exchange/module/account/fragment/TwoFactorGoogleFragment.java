/*
 * Screen for entering an authenticator-app code. initViews makes the field numeric, enables
 * confirm while text is present, submits at six characters, and shows the email and phone options
 * only when the member has them enabled. onLoginClick either hands the code to verifyListener
 * directly or, in login mode, verifies it with the server first; the option labels ask the
 * listener to switch pages.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.geetest.sdk.GT3GeetestUtils;

/*
 * Authentication Type Google.
 */
public class TwoFactorGoogleFragment extends TwoFactorBaseFragment {

    @BindView(R.id.google_code_item_view)
    InputItemView googleCodeItemView;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.two_auth_email_tv)
    TextView emailTypeTv;
    @BindView(R.id.two_auth_phone_tv)
    TextView phoneTypeTv;

    /**
     * Read from the "isLogin" argument; stays false when no arguments are given.
     */
    private boolean isLoginMode;

    public static TwoFactorGoogleFragment newInstance(boolean isLoginMode) {
        TwoFactorGoogleFragment f = new TwoFactorGoogleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLogin", isLoginMode);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        if (null == arguments) return;
        isLoginMode = arguments.getBoolean("isLogin");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two_google;
    }

    /**
     * No countdown drives this type; the code field is refocused after 500 ms, and the null check
     * is repeated inside the task because the views may be unbound by then.
     */
    @Override
    public void onCodeTimerFinished() {
        if (null == googleCodeItemView) return;
        DelayUtil.postDelayed(() -> {
            if (null == googleCodeItemView) return;
            googleCodeItemView.focusAndShowKeyboard();
        }, 500L);
    }

    /**
     * Switches to the email verification type.
     */
    @OnClick(R.id.two_auth_email_tv)
    public void onEmailType(View view) {
        // Page 2 is also what the phone fragment's change-type label selects.
        if (null != verifyListener) verifyListener.selectPage(2);
    }

    @OnClick(R.id.confirm_btn)
    public void onLoginClick() {
        DialogUtils.hideKeyboard(activity);
        Members member = MemberSession.getInstance().getMember();
        // With no session member the tap only hides the keyboard.
        if (null == member) {
            return;
        }

        String code = googleCodeItemView.getEditText().getText().toString();
        // Outside login mode the code is passed to the listener as type "app" with no request made
        // here; in login mode a dialog shows while the server checks it.
        if (!isLoginMode) {
            if (null != verifyListener) verifyListener.onVerifyFinished(true, "app", code);
            return;
        }

        showDialog(R.string.Submitting);
        MobileApi.instance.verifyAuthTwoFactor("app", code)
                .enqueue(new TwoFactorGoogleVerifyCallback(this, code));
    }

    @OnClick(R.id.two_auth_phone_tv)
    public void onPhoneType(View view) {
        if (null != verifyListener) verifyListener.selectPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppAnalytics.logTrigger(4400);
    }

    @Override
    protected void initViews() {
        googleCodeItemView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Example: typing "12345" only enables confirm; the sixth digit makes "123456" and submits
        // at once without a tap.
        googleCodeItemView.setOnTextChangedListener(s -> {
            confirmBtn.setEnabled(!TextUtils.isEmpty(s));

            if (!TextUtils.isEmpty(s) && s.length() == 6) {
                onLoginClick();
            }
        });

        // With no member both labels keep their layout visibility.
        Members member = MemberSession.getInstance().getMember();
        if (null != member) {
            emailTypeTv.setVisibility(member.isEmail_two_factor() ? View.VISIBLE : View.GONE);
            phoneTypeTv.setVisibility(member.isSms_two_factor() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * This fragment sends no code, so both Geetest hooks are empty.
     */
    @Override
    public void setGeetestUtils(GT3GeetestUtils gt3GeetestUtils) {
    }

    @Override
    public void onGeetestValidate(String geetestValidate) {
    }
}
