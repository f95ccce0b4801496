/*
 * Runs the sign-up screen. Edits to the email, password and confirmation fields, and toggles of
 * the agreement text, all re-run validateInputs, which enables the register button only when every
 * rule holds. A register click starts the Geetest captcha through RegisterGeetestListener.
 * register then submits the form and a captcha result string to MobileApi, and
 * RegisterSuccessCallback handles the reply. An optional invite code from the launching intent
 * prefills the invite field. A returning screen that reports "isOk" causes the email to be saved
 * for the login screen and this screen to close.
 */
package com.dorsadex.exchange.module.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.HashUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

public class RegisterActivity extends FBaseActivity {

    static final String TAG = "RegisterActivity";

    @BindView(R.id.title_bar)
    CustomTitleBar mCustomTitleBar;

    @BindView(R.id.input_register_email)
    InputItemView emailItemView;
    @BindView(R.id.input_pwd)
    InputItemView pwdItemView;
    @BindView(R.id.input_pwd_confirm)
    InputItemView pwd2ItemView;
    @BindView(R.id.input_invite)
    InputItemView inviteItemView;
    @BindView(R.id.tv_usertip_confirm)
    TextView mTvUserConfirm;
    @BindView(R.id.btn_register)
    Button registerBtn;

    GT3ConfigBean geetestConfig;
    GT3GeetestUtils geetestUtils;
    boolean geetestInProgress;

    /**
     * Invite code from the INVITE_CODE extra; null when the screen is opened with start().
     */
    private String inviteCode;

    /**
     * Toggled by the agreement text. validateInputs reads the text view's selected state, which is
     * kept equal to this flag.
     */
    private boolean userAgreementChecked = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        initGeetest();
        inviteCode = getIntent().getStringExtra("INVITE_CODE");
    }

    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        geetestConfig.setCanceledOnTouchOutside(true);
        // Same mapping as the login screen: "zh-CN" becomes "zh", "ko" stays "ko", and any other
        // value becomes "en".
        String singleLang = MarketDataManager.getInstance().getLanguage();
        String geetestLang = "en";
        if (singleLang.equals("zh-CN")) {
            geetestLang = "zh";
        } else if (singleLang.equals("ko")) {
            geetestLang = "ko";
        } else {
            geetestLang = "en";
        }
        geetestConfig.setLang(geetestLang);
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        geetestConfig.setListener(new RegisterGeetestListener(this));
        geetestUtils.init(geetestConfig);
    }

    @Override
    protected void initData() {
        // The title-bar back button and the system back both log trigger 4101; here finish runs
        // before the log.
        mCustomTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
            AppAnalytics.logTrigger(4101);
        });

        // The invite field gets no listener, since it plays no part in enabling the button.
        InputItemView.OnTextChangedListener listener = text -> {
            validateInputs();
        };

        emailItemView.setOnTextChangedListener(listener);
        pwdItemView.setOnTextChangedListener(listener);
        pwd2ItemView.setOnTextChangedListener(listener);

        // Only a non-null code is written, so the field keeps its layout content when the screen
        // starts without one.
        if (inviteCode != null) {
            inviteItemView.getEditText().setText(inviteCode);
        }
    }

    @Override
    public void finish() {
        DialogUtils.dismissDialog(RegisterActivity.this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only RESULT_OK with a true "isOk" extra saves the email as
        // the last member, which LoginActivity later prefills, and closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            boolean isOK = data.getBooleanExtra("isOk", false);
            if (!isOK) {
                return;
            }
            AppPrefs.setMembersLast(emailItemView.getEditText().getText().toString());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppAnalytics.logTrigger(4101);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        geetestUtils.destory();
    }

    @OnClick(R.id.tv_to_login)
    public void onLoginClick() {
        finish();
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClick(View view) {
        String sEmail = emailItemView.getEditText().getText().toString();
        startGeetestFlow(sEmail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalytics.logTrigger(4100);
    }

    @OnClick(R.id.tv_usertip)
    public void onUserTipClick() {
        WebViewActivity.start(this, getString(R.string.register_user_agreement));
    }

    @OnClick(R.id.tv_usertip_confirm)
    public void onUserTipConfirmClick() {
        // Each click flips the flag and the text's selected state, then re-validates, because the
        // button also requires agreement.
        userAgreementChecked = !userAgreementChecked;
        if (userAgreementChecked) {
            mTvUserConfirm.setSelected(true);
        } else {
            mTvUserConfirm.setSelected(false);
        }
        validateInputs();
    }

    private void startGeetestFlow(String email) {

        // A flow that is already running is not restarted, so repeated taps while the captcha is
        // active are ignored.
        if (geetestInProgress) {
            return;
        }
        geetestInProgress = true;
        geetestUtils.startCustomFlow();
    }


    /**
     * Reads every field at call time, including the invite text, which may be empty. It sends them
     * with the captcha result, the email hash and the fixed value 3. RegisterSuccessCallback
     * receives this activity and the submitted email.
     */
    final void register(final String result) {
        showLoadingDialog(R.string.loading);

        String email = emailItemView.getEditText().getText().toString();
        String email_sha256 = HashUtils.hash(email);
        String pwd = pwdItemView.getEditText().getText().toString();
        String pwd_confirm = pwd2ItemView.getEditText().getText().toString();
        String inviteCode = inviteItemView.getEditText().getText().toString();

        MobileApi.instance.signUp(
                email,
                pwd,
                pwd_confirm,
                inviteCode,
                result,
                email_sha256,
                3
        ).enqueue(new RegisterSuccessCallback(this, email));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void startWithInviteCode(Context context, String inviteCode) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("INVITE_CODE", inviteCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void validateInputs() {
        String email = emailItemView.getEditText().getText().toString();
        boolean checkEmail = PasswordValidator.isValidEmail(email);
        if (!checkEmail && !TextUtils.isEmpty(email)) {
            emailItemView.setErrorText(getString(R.string.email_format_error));
        } else {
            emailItemView.setErrorText("");
        }

        String pawd = pwdItemView.getEditText().getText().toString();
        // A password must satisfy the validator and be at most 24 characters. E.g. a 25-character
        // password fails and gets the over-length message instead of the generic format message.
        boolean checkPwd = PasswordValidator.isValidPassword(pawd) && pawd.length() <= 24;
        if (!checkPwd && !TextUtils.isEmpty(pawd)) {
            pwdItemView.setErrorText(getString(pawd.length() > 24 ? R.string.pwd_format_error_over_set_length : R.string.pwd_format_error));
        } else {
            pwdItemView.setErrorText("");
        }

        String pwd2 = pwd2ItemView.getEditText().getText().toString();
        // The confirmation is compared only when both password fields are non-empty. Otherwise its
        // error is cleared and checkPwdSame stays false, which keeps the button disabled.
        boolean checkPwdSame = false;
        if (!TextUtils.isEmpty(pwd2) && !TextUtils.isEmpty(pawd)) {
            checkPwdSame = pawd.equals(pwd2);
            pwd2ItemView.setErrorText(checkPwdSame ? "" : getString(R.string.pwd_not_same));
        } else {
            pwd2ItemView.setErrorText("");
        }

        // Enabled only with agreement selected, matching passwords, a valid password and a valid
        // email.
        registerBtn.setEnabled(mTvUserConfirm.isSelected() && checkPwdSame && checkPwd && checkEmail);
    }
}
