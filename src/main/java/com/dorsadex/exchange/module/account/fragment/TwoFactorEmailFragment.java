/*
 * Runs the email step of two-factor verification, either at login or as a step that reports back
 * to a parent through verifyListener, chosen by the isLogin argument. Display data comes from
 * MemberSession: the masked two-factor email and which of the app and SMS links to show. On
 * confirm, a non-login page hands the code on tagged "email", while a login page verifies it with
 * verifyAuthTwoFactor and TwoFactorEmailVerifyCallback. A new code is requested through
 * sendTwoFactorCode, by the same timer, slider check and validate path as the SMS page.
 */
package com.dorsadex.exchange.module.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.geetest.sdk.GT3GeetestUtils;

public class TwoFactorEmailFragment extends TwoFactorBaseFragment {

    @BindView(R.id.view_title_tip)
    TextView viewTitleTip;
    @BindView(R.id.phone_item_view)
    InputItemView phoneItemView;
    @BindView(R.id.code_item_view)
    InputTimerItemView codeItemView;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.google_tv)
    TextView googleTv;
    @BindView(R.id.change_tv)
    TextView changeTv;

    private GT3GeetestUtils geetestUtils;
    private boolean verifyStarted;

    /**
     * False unless the arguments set it, since getBoolean defaults to false.
     */
    private boolean isLogin;

    public static TwoFactorEmailFragment newInstance(boolean isLogin) {
        TwoFactorEmailFragment fragment = new TwoFactorEmailFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLogin", isLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the phone page layout; initViews relabels its views for email.
        return R.layout.is_layout_reset_pwd_phone;
    }

    @Override
    protected void initViews() {
        changeTv.setText(R.string.str_input_email_code);
        codeItemView.getEditText().setHint(R.string.is_input_send_email_code_hint);
        codeItemView.setTimerListener(countdown -> onCodeTimerFinished());
        codeItemView.setOnTextChangedListener(s -> {
            updateConfirmButton();
            if (!TextUtils.isEmpty(s) && s.length() == 6) {
                onLoginClick();
            }
        });
        // With no session member, the email field and links keep their layout defaults.
        Members member = MemberSession.getInstance().getMember();
        if (member != null) {
            String email = member.getMasked_two_factor_email();
            phoneItemView.getEditText().setText(TextUtils.isEmpty(email) ? "" : email);
            googleTv.setVisibility(member.isApp_two_factor() ? View.VISIBLE : View.GONE);
            // changeTv switches to SMS here, page 1, while the reset-password phone page uses the
            // same view for email.
            changeTv.setVisibility(member.isSms_two_factor() ? View.VISIBLE : View.GONE);
        }
        viewTitleTip.setText(R.string.is_input_two_factor_by_email_code);
        phoneItemView.getClearIv().setVisibility(View.GONE);
        phoneItemView.getEditText().setTextColor(ContextCompat.getColor(activity, R.color.is_color_333E));
        phoneItemView.getEditText().setFocusable(false);
        phoneItemView.getEditText().setLongClickable(false);
        phoneItemView.getEditText().setTextIsSelectable(false);

        codeItemView.getEditText().setText("");
    }

    @OnClick(R.id.confirm_btn)
    public void onLoginClick() {
        DialogUtils.hideKeyboard(activity);
        // If the session has no member, the click ends here in both modes, after the keyboard is
        // already hidden.
        Members member = MemberSession.getInstance().getMember();
        if (member == null) return;
        String emailCode = codeItemView.getEditText().getText().toString();
        if (!isLogin) {
            if (verifyListener != null) {
                verifyListener.onVerifyFinished(true, "email", emailCode);
            }
        } else {
            // Login mode verifies against the server itself instead of using verifyListener; the
            // callback receives the code as well.
            showDialog(R.string.is_loading_verify_sending);
            MobileApi.instance.verifyAuthTwoFactor("email", emailCode)
                    .enqueue(new TwoFactorEmailVerifyCallback(this, emailCode));
        }
    }

    @OnClick(R.id.change_tv)
    public void onChangeVerifyType(View view) {
        if (verifyListener != null) {
            verifyListener.selectPage(1);
        }
    }

    @OnClick(R.id.google_tv)
    public void onGoogleClick() {
        if (verifyListener != null) {
            verifyListener.selectPage(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs on every resume, so returning to this page counts again.
        AppAnalytics.logTrigger(4404);
    }

    @Override
    public void onCodeTimerFinished() {
        startGeetest();
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        if (arguments == null) {
            return;
        }
        isLogin = arguments.getBoolean("isLogin");
    }

    private void updateConfirmButton() {
        String phoneCode = codeItemView.getEditText().getText().toString();
        confirmBtn.setEnabled(!TextUtils.isEmpty(phoneCode));
    }

    @Override
    public void setGeetestUtils(GT3GeetestUtils geetestUtils) {
        this.geetestUtils = geetestUtils;
    }

    @Override
    public void onGeetestValidate(String validate) {
        sendVerifyCode(validate);
    }

    private void sendVerifyCode(String validate) {
        showDialog(R.string.is_loading_verify_sending);
        // Unlike the reset-password send, this request carries no tempCode or email, only the
        // channel, the true flag and the slider token.
        MobileApi.instance.sendTwoFactorCode("email", true, validate)
                .enqueue(new TwoFactorEmailSendCallback(this));
    }

    /**
     * 开始滑动校验码校验
     */
    private void startGeetest() {
        verifyStarted = true;
        // geetestUtils is null until setGeetestUtils runs, and it is not checked here.
        geetestUtils.startCustomFlow();
    }
}
