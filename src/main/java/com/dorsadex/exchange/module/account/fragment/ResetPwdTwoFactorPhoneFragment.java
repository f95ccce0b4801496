/*
 * Handles the SMS step of a two-factor check during password reset. The masked phone number from
 * the AccountTwoFactor argument is shown read-only, and a typed code is handed to verifyListener
 * tagged "sms". When the code view's timer listener fires, a slider check starts through the
 * GT3GeetestUtils injected by setGeetestUtils. Its validate result is sent with the tempCode and
 * email arguments to verifyForgetPasswordTwoFactor to request a code, and the reply goes to
 * ResetPwdPhoneSendCallback.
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
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.AccountTwoFactor;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.geetest.sdk.GT3GeetestUtils;

public class ResetPwdTwoFactorPhoneFragment extends TwoFactorBaseFragment {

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

    private AccountTwoFactor accountTwoFactor;
    /**
     * Both come only from the arguments and are forwarded unchanged in the send request; they are
     * null if no bundle was given.
     */
    private String tempCode;
    private String email;

    /**
     * Assigned only through setGeetestUtils; startGeetest uses it with no null check, so it must
     * be set before the timer listener fires.
     */
    private GT3GeetestUtils geetestUtils;
    private boolean verifyStarted;

    public static ResetPwdTwoFactorPhoneFragment newInstance(String tempCode, String email, AccountTwoFactor accountTwoFactor) {
        ResetPwdTwoFactorPhoneFragment fragment = new ResetPwdTwoFactorPhoneFragment();
        Bundle args = new Bundle();
        args.putString("tempCode", tempCode);
        args.putString("email", email);
        args.putParcelable("accountTwoFactor", accountTwoFactor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.is_layout_reset_pwd_phone;
    }

    @Override
    protected void initViews() {
        // The layout is shared with the email page, so the link text and the code hint are set
        // here for SMS.
        changeTv.setText(R.string.str_input_phone_code);
        codeItemView.getEditText().setHint(R.string.is_input_send_phone_sms_code_hint);
        // The countdown value is ignored; any timer callback leads to onCodeTimerFinished and so
        // to a new slider check.
        codeItemView.setTimerListener(countdown -> onCodeTimerFinished());
        codeItemView.setOnTextChangedListener(s -> {
            updateConfirmButton();
            if (!TextUtils.isEmpty(s) && s.length() == 6) {
                onLoginClick();
            }
        });
        if (accountTwoFactor != null) {
            String phoneNumber = accountTwoFactor.getMasked_phone_number();
            // A null or empty masked number leaves the field empty.
            phoneItemView.getEditText().setText(TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
            googleTv.setVisibility(accountTwoFactor.isApp_two_factor() ? View.VISIBLE : View.GONE);
            changeTv.setVisibility(accountTwoFactor.isEmail_two_factor() ? View.VISIBLE : View.GONE);
        }
        viewTitleTip.setText(R.string.is_input_two_factor_by_phone_code);
        // The phone field is display-only: it has no clear icon, no focus, and no long-press or
        // selection, so the masked number cannot be edited from here.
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
        String phoneCode = codeItemView.getEditText().getText().toString();
        if (verifyListener != null) {
            verifyListener.onVerifyFinished(true, "sms", phoneCode);
        }
    }

    @OnClick(R.id.change_tv)
    public void onChangeVerifyType(View view) {
        if (verifyListener != null) {
            // Page 2 is the email page and page 0 the app page, matching the indexes the Google
            // and email fragments use.
            verifyListener.selectPage(2);
        }
    }

    @OnClick(R.id.google_tv)
    public void onGoogleClick() {
        if (verifyListener != null) {
            verifyListener.selectPage(0);
        }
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
        tempCode = arguments.getString("tempCode");
        email = arguments.getString("email");
        accountTwoFactor = arguments.getParcelable("accountTwoFactor");
    }

    private void updateConfirmButton() {
        String phoneCode = codeItemView.getEditText().getText().toString();
        // Unlike the auto-submit, which waits for six characters, the button turns on for any
        // non-empty code.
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
        // The loading dialog is shown before the request is enqueued, so it is up while the
        // asynchronous call runs.
        showDialog(R.string.is_loading_verify_sending);
        MobileApi.instance.verifyForgetPasswordTwoFactor(tempCode, email, "sms", true, validate)
                .enqueue(new ResetPwdPhoneSendCallback(this));
    }

    /**
     * 开始滑动校验码校验
     */
    private void startGeetest() {
        verifyStarted = true;
        geetestUtils.startCustomFlow();
    }
}
