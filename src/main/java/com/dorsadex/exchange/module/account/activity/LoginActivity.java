/*
 * Runs the email-and-password login screen. Each edit re-validates both fields, and the login
 * button is enabled only when both pass. A login click starts the Geetest captcha, whose
 * LoginGeetestListener is registered in initGeetest. doLogin then sends the credentials and a
 * captcha result string to MobileApi, and LoginResultCallback handles the reply. The title-bar
 * back button and onActivityResult both end in handleLoginResult, which updates the session, may
 * route to KYC screens and finishes the activity. initGeetest must run before any click or
 * onDestroy, since both use geetestUtils.
 */
package com.dorsadex.exchange.module.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.HashUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.AppsFlyerEvents;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.fpush.FcmTokenManager;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.voucher.event.SignInEvent;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.module.kyc.activity.KYCActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCCorporateActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCIxsafenIntroActivity;
import com.dorsadex.exchange.module.safe.activity.SafetyGuideActivity;
import com.dorsadex.exchange.prefs.AppPrefs;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends FBaseActivity {

    static final String TAG = "LoginActivity";

    @BindView(R.id.title_bar)
    CustomTitleBar mTitleBar;

    @BindView(R.id.input_email)
    InputItemView mInputEmail;

    @BindView(R.id.input_pwd)
    InputItemView mInputPwd;

    @BindView(R.id.btn_login)
    Button loginBtn;

    /**
     * Set from the NEED_RESULT extra. When true, handleLoginResult returns the outcome to the
     * caller instead of routing to KYC screens.
     */
    private boolean needResult;

    /**
     * The captcha SDK helper and its config are created in initGeetest, and the helper is released
     * in onDestroy.
     */
    GT3GeetestUtils geetestUtils;
    GT3ConfigBean geetestConfig;
    boolean geetestInProgress;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // Defaults to false when the extra is absent, which selects the non-result branch of
        // handleLoginResult.
        needResult = getIntent().getBooleanExtra("NEED_RESULT", false);
        initGeetest();
    }

    private void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        geetestConfig.setCanceledOnTouchOutside(true);
        // Maps the app language to a captcha language: "zh-CN" becomes "zh", "ko" stays "ko", and
        // any other value, e.g. "fr", falls back to "en". getLanguage must return non-null, since
        // equals is called on it.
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
        // The listener holds this activity, which gives it access to the package-visible captcha
        // fields and to doLogin.
        geetestConfig.setListener(new LoginGeetestListener(this));
        geetestUtils.init(geetestConfig);
    }

    /**
     * Marks the captcha as running and hands control to the SDK. No login request is sent here;
     * that happens later in doLogin.
     */
    private void startGeetestFlow() {
        geetestInProgress = true;
        geetestUtils.startCustomFlow();
    }

    /**
     * Runs on each edit of either field. Error text appears only for a non-empty invalid value, so
     * an empty field shows no error. The button is enabled only when both validators accept; e.g.
     * a valid email with an invalid password leaves it disabled.
     */
    private void validateInputs() {
        String email = mInputEmail.getEditText().getText().toString();
        boolean checkEmail = PasswordValidator.isValidEmail(email);
        if (!checkEmail && !TextUtils.isEmpty(email)) {
            mInputEmail.setErrorText(getString(R.string.email_format_error));
        } else {
            mInputEmail.setErrorText("");
        }

        String pwd = mInputPwd.getEditText().getText().toString();
        boolean checkPwd = PasswordValidator.isValidPassword(pwd);
        if (!checkPwd && !TextUtils.isEmpty(pwd)) {
            mInputPwd.setErrorText(getString(R.string.pwd_format_error));
        } else {
            mInputPwd.setErrorText("");
        }

        loginBtn.setEnabled(checkPwd && checkEmail);
    }

    @Override
    protected void initData() {
        // The title-bar back button counts as a failed login. handleLoginResult(false, false)
        // records a logged-out state, saves the typed email and finishes.
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            handleLoginResult(false, false);
        });

        InputItemView.OnTextChangedListener textListener = text -> {
            validateInputs();
        };

        // Prefills the email last saved by handleLoginResult or by RegisterActivity's
        // onActivityResult.
        String lastEmail = AppPrefs.getMembersLast();
        if (!TextUtils.isEmpty(lastEmail)) {
            mInputEmail.getEditText().setText(lastEmail);
        }
        mInputEmail.setOnTextChangedListener(textListener);
        mInputPwd.setOnTextChangedListener(textListener);
    }

    /**
     * Every exit passes through here, including the finish at the end of handleLoginResult, so
     * DialogUtils.dismissDialog runs before the activity closes.
     */
    @Override
    public void finish() {
        DialogUtils.dismissDialog(LoginActivity.this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes ignore a null intent or a false flag and leave the screen open. Code
        // 10000 reads "param_verify_success" and logs in without the safety guide. Code 10001
        // reads "isOk" and also opens SafetyGuideActivity.
        if (requestCode == 10000) {
            if (data == null) {
                return;
            }
            boolean verifySuccess = data.getBooleanExtra("param_verify_success", false);
            if (!verifySuccess) {
                return;
            }
            // The open time is stored before handleLoginResult finishes the activity. The
            // SignInEvent is still posted afterwards, because finish does not end this method.
            SecurePrefs.setLastOpenTime(System.currentTimeMillis());
            handleLoginResult(true, false);
            EventBus.getDefault().post(new SignInEvent());

        } else if (requestCode == 10001) {
            if (data == null) {
                return;
            }
            boolean isOK = data.getBooleanExtra("isOk", false);
            if (!isOK) {
                return;
            }
            SecurePrefs.setLastOpenTime(System.currentTimeMillis());
            handleLoginResult(true, true);
            EventBus.getDefault().post(new SignInEvent());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the default back handling, with the same trigger that handleLoginResult
        // uses for a failed login.
        AppAnalytics.logTrigger(4201);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the captcha helper created in initGeetest.
        geetestUtils.destory();
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onForgetClick() {
        String email = mInputEmail.getEditText().getText().toString();
        ResetPwdStep1Activity.start(this, email);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        String email = mInputEmail.getEditText().getText().toString();

        // Only starts the captcha. The credentials are read later, in doLogin, at the time it is
        // called.
        startGeetestFlow();
    }

    @OnClick(R.id.tv_register)
    public void onRegisterClick() {
        RegisterActivity.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAnalytics.logTrigger(4200);
    }

    /**
     * Shows a loading dialog, then sends the email, the password, the given captcha result, the
     * HashUtils hash of the email and the fixed value 3. LoginResultCallback receives this
     * activity and the email used for the request.
     */
    final void doLogin(final String result) {
        showLoadingDialog(R.string.loading);

        String email = mInputEmail.getEditText().getText().toString();
        String pwd = mInputPwd.getEditText().getText().toString();
        String email_sha256 = HashUtils.hash(email);
        MobileApi.instance.login(
                email,
                pwd,
                result,
                email_sha256,
                3
        ).enqueue(new LoginResultCallback(this, email));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. NEED_RESULT false means
     * a successful login can route to KYC screens when the member's state calls for it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("NEED_RESULT", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * NEED_RESULT true makes handleLoginResult return "param_login_success" to the caller with
     * RESULT_OK, whether or not the login succeeded.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("NEED_RESULT", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Central outcome handler. The toast and tracking differ by success. The session login state,
     * the saved email and the online-user log are updated in every case, and the activity always
     * finishes.
     */
    void handleLoginResult(boolean success, boolean safetyGuide) {
        if (success) {
            ToastUtils.showToast(R.string.login_success);
            AppsFlyerEvents.trackLogin();
            AppAnalytics.logTrigger(4202);
        } else {
            AppAnalytics.logTrigger(4201);
        }

        MemberSession.getInstance().setLoginState(success);
        AppPrefs.setMembersLast(mInputEmail.getEditText().getText().toString());
        AppAnalytics.logOnlineUser();

        // The guide starts before finish, so it opens even though this screen closes.
        if (safetyGuide) {
            SafetyGuideActivity.start(this);
        }

        if (success) {
            // A failure to report the push token is swallowed, so it cannot stop the rest of the
            // login handling.
            try {
                FcmTokenManager.reportToken(0);
            } catch (Exception e) {
            }
        }

        // With a result caller, the outcome goes back in the intent and the KYC routing below is
        // skipped.
        if (needResult) {
            Intent data = new Intent();
            data.putExtra("param_login_success", success);
            setResult(Activity.RESULT_OK, data);
        } else {
            // Without a result caller, a member with document state unverified, rejected or
            // survey, or survey state initial or submitting, is routed by member type. Personal
            // goes to the Ixsafen intro, unselected to KYCActivity, and any other type to corporate
            // KYC. Each getter must be non-null.
            if (null != MemberSession.getInstance().getMember() && (MemberSession.getInstance().getMember().getId_document_state().equals("unverified") || MemberSession.getInstance().getMember().getId_document_state().equals("rejected") || MemberSession.getInstance().getMember().getId_document_state().equals("survey") || MemberSession.getInstance().getMember().getSurvey_state().equals("initial") || MemberSession.getInstance().getMember().getSurvey_state().equals("submitting"))) {
                if (MemberSession.getInstance().getMember().getMember_type().equals("personal")) {
                    KYCIxsafenIntroActivity.Companion.start(this, false);
                } else if (MemberSession.getInstance().getMember().getMember_type().equals("unselected")) {
                    Intent intent = new Intent(this, KYCActivity.class);
                    startActivity(intent);
                } else {
                    KYCCorporateActivity.start(this);
                }
            }
        }
        finish();
    }
}
