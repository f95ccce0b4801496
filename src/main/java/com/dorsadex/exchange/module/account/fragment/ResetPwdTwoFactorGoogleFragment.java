/*
 * Lets the user finish a two-factor step with an authenticator app code and passes it on, tagged
 * "app", through the verifyListener inherited from TwoFactorBaseFragment. handleArguments stores
 * the AccountTwoFactor from the arguments, and initViews reads it to show only the email and SMS
 * links the account has enabled. Those links ask the listener for pages 2 and 1. No code is
 * requested from a server here, so the slider hooks do nothing.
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

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.AccountTwoFactor;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.geetest.sdk.GT3GeetestUtils;

public class ResetPwdTwoFactorGoogleFragment extends TwoFactorBaseFragment {

    @BindView(R.id.google_code_item_view)
    InputItemView googleCodeItemView;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.email_type_tv)
    TextView emailTypeTv;
    @BindView(R.id.phone_type_tv)
    TextView phoneTypeTv;

    private AccountTwoFactor accountTwoFactor;

    /**
     * Stores the parcel under "accountTwoFactor", the key handleArguments reads back.
     */
    public static ResetPwdTwoFactorGoogleFragment newInstance(AccountTwoFactor accountTwoFactor) {
        ResetPwdTwoFactorGoogleFragment fragment = new ResetPwdTwoFactorGoogleFragment();
        Bundle args = new Bundle();
        args.putParcelable("accountTwoFactor", accountTwoFactor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.is_layout_reset_pwd_google;
    }

    @Override
    protected void initViews() {
        googleCodeItemView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Confirm is enabled for any non-empty text, while submission starts on its own only at
        // exactly six characters: "12345" enables the button, "123456" also calls onLoginClick,
        // and a seven-character paste does not.
        googleCodeItemView.setOnTextChangedListener(s -> {
            confirmBtn.setEnabled(!TextUtils.isEmpty(s));
            if (!TextUtils.isEmpty(s) && s.length() == 6) {
                onLoginClick();
            }
        });
        // With no AccountTwoFactor, both links keep the visibility set by the layout.
        if (accountTwoFactor != null) {
            emailTypeTv.setVisibility(accountTwoFactor.isEmail_two_factor() ? View.VISIBLE : View.GONE);
            phoneTypeTv.setVisibility(accountTwoFactor.isSms_two_factor() ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.confirm_btn)
    public void onLoginClick() {
        DialogUtils.hideKeyboard(activity);
        String googleCode = googleCodeItemView.getEditText().getText().toString();
        if (verifyListener != null) {
            // The raw text goes out as typed, with no length or format check here, and nothing
            // happens if no listener is set.
            verifyListener.onVerifyFinished(true, "app", googleCode);
        }
    }

    @OnClick(R.id.email_type_tv)
    public void onEmailType(View view) {
        if (verifyListener != null) {
            verifyListener.selectPage(2);
        }
    }

    @OnClick(R.id.phone_type_tv)
    public void onPhoneType(View view) {
        if (verifyListener != null) {
            verifyListener.selectPage(1);
        }
    }

    @Override
    protected void handleArguments(@Nullable Bundle arguments) {
        if (arguments == null) {
            return;
        }
        accountTwoFactor = arguments.getParcelable("accountTwoFactor");
    }

    /**
     * App codes need no send request, so no slider check is used here. Both hooks stay empty, and
     * onCodeTimerFinished only refocuses the input.
     */
    @Override
    public void setGeetestUtils(GT3GeetestUtils geetestUtils) {

    }

    @Override
    public void onGeetestValidate(String validate) {

    }

    @Override
    public void onCodeTimerFinished() {
        // unbind sets this field to null, so a timer callback arriving after that returns here
        // instead of failing.
        if (googleCodeItemView == null) return;
        googleCodeItemView.focusAndShowKeyboard();
    }
}
