/*
 * Screen for entering an SMS code sent to the member's masked phone. initViews fills the read-only
 * phone field, enables confirm while a code is present, submits at six characters, and links the
 * code timer to onCodeTimerFinished. When that timer ends the Geetest custom flow starts, and its
 * result arrives through onGeetestValidate, which requests a new SMS code with it. onLoginClick
 * passes the code to verifyListener, or in login mode checks it with the server first.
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
import com.dorsadex.core.util.Logger;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.geetest.sdk.GT3GeetestUtils;

/*
 * Authentication type is SMS.
 */
public class TwoFactorPhoneFragment extends TwoFactorBaseFragment {
    @BindView(R.id.view_title_tip)
    TextView viewTitleTip;
    @BindView(R.id.phone_item_view)
    InputItemView phoneItemView;
    @BindView(R.id.code_item_view)
    InputTimerItemView codeItemView;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.two_auth_google_tv)
    TextView googleTv;
    @BindView(R.id.two_auth_change_type_tv)
    TextView changeTv;

    /**
     * Supplied through setGeetestUtils; it must be set before the code timer can finish, since
     * startGeetestFlow uses it without a check.
     */
    private GT3GeetestUtils geetestUtils;
    /**
     * Read from "isLogin"; false when no arguments were passed.
     */
    private boolean isLoginMode;
    private boolean customFlowStarted;

    public static TwoFactorPhoneFragment newInstance(boolean isLoginMode) {
        TwoFactorPhoneFragment f = new TwoFactorPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLogin", isLoginMode);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void setGeetestUtils(GT3GeetestUtils geetestUtils) {
        this.geetestUtils = geetestUtils;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two_phone;
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        if (null == arguments) return;
        isLoginMode = arguments.getBoolean("isLogin");
    }

    @Override
    protected void initViews() {
        changeTv.setText(R.string.button_change_type);
        codeItemView.getEditText().setHint(R.string.text_input_hint_two_code);
        // Ties the field's countdown to the Geetest step that resends the code.
        codeItemView.setTimerListener(timer -> onCodeTimerFinished());
        // As on the Google screen, the sixth character submits, so "123456" is sent without a tap.
        codeItemView.setOnTextChangedListener(s -> {
            updateConfirmEnabled();
            if (!TextUtils.isEmpty(s) && s.length() == 6) {
                onLoginClick();
            }
        });

        Members member = MemberSession.getInstance().getMember();
        if (null != member) {
            String phone = member.getMasked_phone_number();
            // TextUtils.isEmpty covers null, so a member without a phone shows an empty field.
            phoneItemView.getEditText().setText(TextUtils.isEmpty(phone) ? "" : phone);
            // Each alternative label appears only if the member has that factor; the change-type
            // label leads to email.
            googleTv.setVisibility(member.isApp_two_factor() ? View.VISIBLE : View.GONE);
            changeTv.setVisibility(member.isEmail_two_factor() ? View.VISIBLE : View.GONE);
        }

        viewTitleTip.setText(R.string.send_to_phone_tip);
        // The phone field is display-only: no clear icon, grey text, and no focus, long-press or
        // selection.
        phoneItemView.getClearIv().setVisibility(View.GONE);
        phoneItemView.getEditText().setTextColor(ContextCompat.getColor(activity, R.color.grayTextColorDisabled));
        phoneItemView.getEditText().setFocusable(false);
        phoneItemView.getEditText().setLongClickable(false);
        phoneItemView.getEditText().setTextIsSelectable(false);

        codeItemView.getEditText().setText("");
    }

    /**
     * Only the code decides; the phone field is fixed.
     */
    private void updateConfirmEnabled() {
        String s1 = codeItemView.getEditText().getText().toString();
        confirmBtn.setEnabled(!TextUtils.isEmpty(s1));
    }

    @OnClick(R.id.confirm_btn)
    public void onLoginClick() {
        DialogUtils.hideKeyboard(activity);

        Members member = MemberSession.getInstance().getMember();
        // With no session member the tap only hides the keyboard.
        if (null == member) {
            return;
        }

        String code = codeItemView.getEditText().getText().toString();
        // Outside login mode the code goes to the listener as type "sms" with no request made
        // here; in login mode the server verifies it while a dialog shows.
        if (!isLoginMode) {
            if (null != verifyListener) verifyListener.onVerifyFinished(true, "sms", code);
            return;
        }

        showDialog(R.string.Submitting);
        MobileApi.instance.verifyAuthTwoFactor("sms", code)
                .enqueue(new TwoFactorPhoneVerifyCallback(this, code));
    }

    @Override
    public void onGeetestValidate(final String geetestParamsJSON) {
        sendSmsVerification(geetestParamsJSON);
    }

    /**
     * Shows the dialog, then enqueues an SMS code request carrying the Geetest result JSON;
     * TwoFactorPhoneCallback receives the reply.
     */
    private void sendSmsVerification(final String jsonValue) {
        Logger.log("token received");
        showDialog(R.string.Submitting);
        MobileApi.instance.sendTwoFactorCode("sms", true, jsonValue)
                .enqueue(new TwoFactorPhoneCallback(this));

    }

    @OnClick(R.id.two_auth_google_tv)
    public void onGoogleClick() {
        // Page 0 is the Google option; page 2, below, is the email one.
        if (null != verifyListener) verifyListener.selectPage(0);
    }

    @OnClick(R.id.two_auth_change_type_tv)
    public void onChangeVerifyType(View view) {
        if (null != verifyListener) verifyListener.selectPage(2);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs analytics trigger 4402 each time the screen resumes.
        AppAnalytics.logTrigger(4402);
    }

    @Override
    public void onCodeTimerFinished() {
        startGeetestFlow();
    }

    private void startGeetestFlow() {
        customFlowStarted = true;
        geetestUtils.startCustomFlow();
    }
}
