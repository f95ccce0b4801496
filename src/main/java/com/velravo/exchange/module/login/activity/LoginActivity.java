/*
 * Runs the email-and-password login screen: typing in either field re-validates both and enables
 * the login button only when both pass, and the captcha key fetched at start is stored for later
 * verification. A login click starts a verification through the senseBot object, and only its
 * string-result callback goes on to requestLogin, which reads the fields at that moment. A
 * successful response branches three ways: an unactivated account goes to EmailCodeInputActivity,
 * a two-factor account goes to AppTwoFactorActivity under request code 10000, and any other
 * account is completed at once. A completed login, whether direct or through onActivityResult,
 * saves the login time, posts a LoginEvent and calls finishLogin(true), which records the
 * logged-in state and last email and returns the "param_login_success" extra.
 */
package com.velravo.exchange.module.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.storage.SafePrefs;
import com.velravo.exchange.lib.storage.SettingsStore;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.DataEncryptor;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.Logger;
import com.velravo.exchange.lib.util.PasswordUtils;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.bean.Captcha;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.global.event.LoginEvent;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;
import com.geetest.deepknow.DPAPI;
import com.geetest.deepknow.bean.DPJudgementBean;
import com.geetest.sensebot.b_2;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LoginActivity extends FBaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;

    @BindView(R.id.en)
    InputItemView mInputEmail;
    @BindView(R.id.es)
    InputItemView mInputPwd;
    @BindView(R.id.cf)
    Button loginBtn;

    /**
     * Created in initData and created again by startVerify on each attempt; onDestroy calls b() on
     * whichever instance is current at that time.
     */
    private b_2 senseBot;
    /**
     * Set true just before a verification starts and cleared by each of the five SDK callbacks;
     * while it is true, further login clicks return early in startVerify.
     */
    private boolean verifying;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * this screen; no result reaches the caller on this path.
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The title-bar back path sets RESULT_OK as well as the success path, so callers must read the
     * "param_login_success" extra rather than the result code.
     */
    public static void startLoginForResult(Activity act, int requestCode) {
        Intent intent = new Intent(act, LoginActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        senseBot = new b_2(this);
        // Sets the SDK language to "zh" when MarketDataManager reports Chinese, otherwise to "en".
        senseBot.a(MarketDataManager.getInstance().isChinese() ? "zh" : "en");

        enableEdgeTracking();
    }

    /**
     * Fetches the captcha key and stores it with SettingsStore.saveCaptchaKey, where startVerify
     * later reads it; on error nothing is stored, and startVerify uses whatever getCaptchaKey
     * returns.
     */
    private void enableEdgeTracking() {
        UserApi.INSTANCE.getCaptcha().enqueue(new HttpCallback<Captcha>() {
            @Override
            public void onSuccess(Captcha data) {
                SettingsStore.saveCaptchaKey(data.getKey());
            }

            @Override
            public void onError(ReqError error) {

            }
        });
    }

    @Override
    public void finish() {
        // Hides the keyboard while this window still exists, for every path that closes the screen
        // through finish().
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.an;
    }

    @Override
    protected void initViews() {
        DPAPI.getInstance(this.getApplicationContext()).ignoreDPView(loginBtn, TAG);

        // The title-bar back button goes through finishLogin(false), which sets the logged-in flag
        // to false and still saves the typed email.
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finishLogin(false));

        // One listener serves both fields, so an edit to either one re-checks both and recomputes
        // the button state.
        InputItemView.TextChangedListener listener = text -> updateLoginState();

        // The saved email is filled in before the listeners are attached below, so the prefill
        // does not run updateLoginState; validation starts with the first edit.
        String email = SettingsStore.getLastEmail();
        if (!TextUtils.isEmpty(email)) {
            mInputEmail.getEditText().setText(email);
        }
        mInputEmail.setOnTextChangedListener(listener);
        mInputPwd.setOnTextChangedListener(listener);
    }

    /**
     * Shows the toast only on success, then writes the flag and the email in both cases, so a
     * cancelled login still remembers what was typed.
     */
    private void finishLogin(boolean success) {
        if (success) {
            ToastUtils.show(R.string.gr);
        }
        UserManager.getInstance().setLoggedIn(success);
        SettingsStore.saveLastEmail(mInputEmail.getEditText().getText().toString());
        Intent intent = new Intent();
        intent.putExtra("param_login_success", success);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An error is shown only for a non-empty field that fails its check, and an empty field clears
     * its error; the button needs both checks to pass.
     */
    private void updateLoginState() {
        String email = mInputEmail.getEditText().getText().toString();
        boolean isValidEmail = PasswordUtils.isValidEmail(email);
        if (!isValidEmail && !TextUtils.isEmpty(email)) {
            mInputEmail.setErrorText(getString(R.string.gl));
        } else {
            mInputEmail.setErrorText("");
        }
        String password = mInputPwd.getEditText().getText().toString();
        boolean isValidPwd = PasswordUtils.isValidPassword(password);
        if (!isValidPwd && !TextUtils.isEmpty(password)) {
            mInputPwd.setErrorText(getString(R.string.gn));
        } else {
            mInputPwd.setErrorText("");
        }
        loginBtn.setEnabled(isValidPwd && isValidEmail);
    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        if (senseBot != null) {
            senseBot.b();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10000 is handled, the code requestLogin passes to
        // AppTwoFactorActivity; the outcome is read from the "param_verify_success" extra.
        switch (requestCode) {
            // result of the two-factor verification started after login
            case 10000:
                if (data == null) {
                    return;
                }
                boolean verifyOk = data.getBooleanExtra("param_verify_success", false);
                if (!verifyOk) {
                    return;
                }
                // Runs the same three completion steps as the no-two-factor branch in
                // requestLogin.
                SafePrefs.saveLoginTime(System.currentTimeMillis());
                EventBus.a().c(new LoginEvent());
                finishLogin(true);
                return;
            default:
        }
    }

    @OnClick(R.id.cf)
    public void onLoginClick() {
	    // The email is passed in raw, and startVerify encrypts it; the login request itself waits
	    // for the verification result.
	    startVerify(mInputEmail.getEditText().getText().toString());
    }

    /**
     * At the call site, geeChallenge receives the SDK result string, geeValidate receives the
     * encrypted account, and success receives 2; email and password are read again here when the
     * request is sent.
     */
    private void requestLogin(String geeChallenge, String geeValidate, int success) {
        showLoadingDialogById(R.string.d6);

        String email = mInputEmail.getEditText().getText().toString();
        String pwd = mInputPwd.getEditText().getText().toString();
        UserApi.INSTANCE.login(email, pwd, geeChallenge, geeValidate, success).enqueue(new HttpCallback<Members>() {
            @Override
            public void onSuccess(Members data) {
                dismissLoadingDialog();
				// The members data is set and saved before branching, so the activation and
				// two-factor paths also have it.
				UserManager userManager = UserManager.getInstance();
                userManager.setMembers(data);
				userManager.saveMembers(data);
                // This activity stays open with the logged-in flag unchanged, and the response to
                // the activation e-mail request is not used.
                if (!data.isActivated()) {
                    EmailCodeInputActivity.start(LoginActivity.this, email, true);
                    UserApi.INSTANCE.sendActivationEmail(email).enqueue(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onError(ReqError error) {

                        }
                    });
                    return;
                }
                // The first flag set wins, in the order app, SMS, e-mail; if none of the three is
                // set, nothing further happens, and the loading dialog has already been dismissed.
                if (data.isTwo_factors()) {
                    // verification type: 0 authenticator app, 1 SMS, 2 e-mail
                    if (data.isApp_two_factor()) {
                        AppTwoFactorActivity.startWithLogin(LoginActivity.this, 10000, 0, true);
                    } else if (data.isSms_two_factor()) {
                        AppTwoFactorActivity.startWithLogin(LoginActivity.this, 10000, 1, true);
                    } else if (data.isEmail_two_factor()) {
                        AppTwoFactorActivity.startWithLogin(LoginActivity.this, 10000, 2, true);
                    }
                } else {
                    SafePrefs.saveLoginTime(System.currentTimeMillis());
                    EventBus.a().c(new LoginEvent());
                    finishLogin(true);
                }
            }

            @Override
            public void onError(ReqError error) {
				// Only the loading dialog is closed, so the user can press login again.
				dismissLoadingDialog();
            }
        });
    }

    private void startVerify(String account) {
        // The guard stops a second click from starting a verification while one is being set up.
        if (verifying) {
            return;
        }
        if (senseBot != null) {
            // The previous instance gets a() and b() before it is replaced, so each attempt runs
            // on a new instance.
            senseBot.a();
            senseBot.b();
        }
        verifying = true;

        senseBot = new b_2(this);
        senseBot.a(MarketDataManager.getInstance().isChinese() ? "zh" : "en");

        // The same encrypted value goes into the judgement bean and, through the result callback,
        // into requestLogin.
        String encrypt = DataEncryptor.encrypt(account);
		String gtServer = SettingsStore.getCaptchaKey();

        // RegisterActivity passes 1 where this call passes 2 as the fourth argument.
        senseBot.a(new DPJudgementBean(gtServer, 2, encrypt, 2, new HashMap<>()), new com.geetest.sensebot.b.a() {
            @Override
            public void b() {
	            Logger.debug(TAG, "onDialogReady-->SDK show captcha webview dialog! ");
	            verifying = false;
            }

            @Override
            public void a() {
                Logger.debug(TAG, "onShowDialog-->SDK show loading dialog！");
	            verifying = false;
            }

            @Override
            public void a(String result) {
                Logger.debug(TAG, "onResult: " + result);
                verifying = false;
                // This is the only callback that carries the flow forward; the other four only log
                // and clear verifying.
                requestLogin(result, encrypt, 2);
            }

            @Override
            public void a(int code) {
                Logger.debug(TAG, "onCloseDialog-->" + code);
                verifying = false;
            }

            @Override
            public void a(String code, String msg) {
                Logger.debug(TAG, "onError-->errorCode:" + code + ", error: " + msg);
	            verifying = false;
            }
        });
    }

    @OnClick(R.id.sc)
    public void onRegisterClick() {
        RegisterActivity.start(this);
    }

    @OnClick(R.id.pk)
    public void onForgetClick() {
        // Passes the current email text on, so the reset flow can start with it.
        ResetPwdStep1Activity.start(this, mInputEmail.getEditText().getText().toString());
    }
}
