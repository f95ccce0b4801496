/*
 * Runs the first step of a password reset: the user enters an email, the senseBot object must
 * return a sign for it, and then a reset email is requested. initData reads the prefilled email
 * and requests a captcha key. Each submit click runs verifyAndSubmit, which builds a request from
 * the stored key and the encrypted email; once senseBot hands back a sign through its callback,
 * requestEmailCode is called. The submitting and captchaKeyMissing flags are shared between these
 * calls and the network and senseBot callbacks, and a code returned to this screen is forwarded to
 * ResetPwdStep2Activity.
 */
package com.velravo.exchange.module.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.utils.DataEncryptor;
import com.velravo.exchange.lib.utils.KeyboardUtils;
import com.velravo.exchange.lib.utils.Logger;
import com.velravo.exchange.lib.utils.PasswordUtils;
import com.velravo.exchange.lib.prefs.SettingsStore;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.bean.Captcha;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.R;
import com.geetest.deepknow.bean.DPJudgementBean;
import com.geetest.sensebot.b_2;

import java.util.HashMap;

/**
 * 忘记密码界面
 */
public class ResetPwdStep1Activity extends FBaseActivity {
    private static final String LOG_TAG = "ResetPwdStep1Activity";

    @BindView(R.id.cr)
    Button submitBtn;
    @BindView(R.id.dm)
    CustomTitleBar mCustomTitleBar;
    @BindView(R.id.eq)
    InputItemView mInputEmail;
    /**
     * Email passed in through start; it is null when the extra is absent, and then the field stays
     * empty.
     */
    private String email;
    /**
     * Replaced by a fresh instance on each submit that gets past the guards; onDestroy acts on
     * whichever instance is current at that point.
     */
    private b_2 senseBot;
    /**
     * Starts false and is changed only by the getCaptcha callbacks.
     */
    private boolean captchaKeyMissing;

    /**
     * Starts this screen for a result with request code 0; onActivityResult does not check the
     * request code.
     */
    public static void start(Activity activity, String email) {
        Intent intent = new Intent(activity, ResetPwdStep1Activity.class);
        intent.putExtra("email", email);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void initData() {
        email = getIntent().getStringExtra("email");
        senseBot = new b_2(this);
        // The language code follows the app setting: "zh" when MarketDataManager reports Chinese,
        // otherwise "en". verifyAndSubmit repeats this for every new instance.
        senseBot.a(MarketDataManager.getInstance().isChineseLanguage() ? "zh" : "en");
        enableEdgeTracking();
    }

    private void enableEdgeTracking(){
        // Fetches a captcha key and stores it, and verifyAndSubmit reads it back when it builds
        // its request. On error nothing is stored and the key is marked missing, so
        // verifyAndSubmit fetches it again instead of reading whatever the store already held.
        UserApi.ApiManager.getCaptcha().enqueue(new HttpCallback<Captcha>() {
            @Override
            public void onSuccess(Captcha captcha) {
                captchaKeyMissing = false;
                SettingsStore.setCaptchaKey(captcha.getKey());
            }

            @Override
            public void onError(ReqError error) {
                captchaKeyMissing = true;
                Logger.debug(LOG_TAG, "getCaptcha failed: " + error);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ax;
    }

    @Override
    protected void initViews() {
        mCustomTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        InputItemView.TextChangedListener listener = text -> updateSubmitState();
        mInputEmail.setOnTextChangedListener(listener);

        // The field is prefilled only when an email was passed; a null or empty extra leaves it
        // blank.
        if (!TextUtils.isEmpty(email)) {
            mInputEmail.getEditText().setText(email);
        }
    }

    /**
     * The error text shows only for a non-empty address that fails isValidEmail. An empty field
     * therefore shows no error but keeps the button disabled, while a valid address clears the
     * error and enables it.
     */
    private void updateSubmitState() {
        String inputEmail = mInputEmail.getEditText().getText().toString();
        boolean enable = PasswordUtils.isValidEmail(inputEmail);
        if (!enable && !TextUtils.isEmpty(inputEmail)) {
            mInputEmail.setErrorText(getString(R.string.gl));
        } else {
            mInputEmail.setErrorText("");
        }
        submitBtn.setEnabled(enable);
    }

    @Override
    public void finish() {
        // Hides the keyboard before the window closes; the title-bar back button and
        // onActivityResult both close the screen through this override.
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    @OnClick(R.id.cr)
    public void onResetClick(View view) {
        // Reads the current field text rather than the email extra, so edits made after the
        // prefill are used.
        String email = mInputEmail.getEditText().getText().toString();
        verifyAndSubmit(email);
    }

    //是否请求数据标识
    private boolean submitting;
    /**
     * Guards run in order. A missing key starts a refetch and ends this click without submitting,
     * so the user has to click again. A verification already in flight makes the click do nothing.
     * Otherwise the old senseBot instance gets a() and b() before it is replaced, and submitting
     * stays true until one of the five callbacks clears it.
     */
    private void verifyAndSubmit(String email) {
        if (captchaKeyMissing) {
            enableEdgeTracking();
            return;
        }
        if (submitting) return;
        if (null != senseBot){
            senseBot.a();
            senseBot.b();
        }
        submitting = true;
        senseBot = new b_2(this);
        senseBot.a(MarketDataManager.getInstance().isChineseLanguage() ? "zh" : "en");
        // The same encrypted string goes into the request here and is later passed to
        // sendResetEmail.
        String inputContent = DataEncryptor.encrypt(email);
        // The key is read from SettingsStore, where the getCaptcha success callback last wrote it.
        DPJudgementBean request = new DPJudgementBean(SettingsStore.getCaptchaKey(),
                2,
                inputContent,
                0,
                new HashMap<>());
        // Every callback clears submitting, so any outcome allows another click; only the callback
        // that receives a String sign continues the flow.
        senseBot.a(request, new com.geetest.sensebot.b.a() {
            @Override
            public void a() {
                submitting = false;
            }

            @Override
            public void a(String error, String desc) {
                submitting = false;
            }

            @Override
            public void a(int responseCode) {
                submitting = false;
            }

            @Override
            public void b() {
                submitting = false;
            }

            @Override
            public void a(String uidSign) {
                Logger.debug(LOG_TAG, "onResult: " + uidSign);
                submitting = false;
                requestEmailCode(uidSign, inputContent, 2);
            }
        });
    }

    /**
     * Shows a loading dialog that both outcomes dismiss; an error has no other effect here. The
     * email sent is read from the field again at this moment instead of being passed in.
     */
    private void requestEmailCode(String sign, String inputContent, int type) {
        showLoadingDialogById(R.string.d6);
        String email = mInputEmail.getEditText().getText().toString();
        UserApi.ApiManager.sendResetEmail(email, sign, inputContent, type).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingDialog();
                // Opens the code-entry screen with the email and false, and leaves this screen
                // open underneath.
                EmailCodeInputActivity.start(ResetPwdStep1Activity.this, email, false);
            }

            @Override
            public void onError(ReqError reqError) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Calls b() on the current instance, the same call verifyAndSubmit makes on an instance it
        // replaces.
        super.onDestroy();
        if (senseBot != null)
            senseBot.b();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is acted on. The "code" extra, which is null if
        // absent, goes to step 2 and this screen closes.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            String code = data.getStringExtra("code");
            ResetPwdStep2Activity.start(this, code);
            finish();
        }
    }


}
