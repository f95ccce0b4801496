/*
 * Runs the sign-up screen: the captcha key is fetched at start, and email, password, confirmation
 * and the agreement toggle are checked on every change to enable the register button. A register
 * click starts a verification through the senseBot object; its string result triggers
 * requestRegister, which sends email, both passwords and the invite code and opens
 * EmailCodeInputActivity on success. When a result comes back with RESULT_OK and "isOk" true, the
 * email is saved as the last email and the screen closes. The verifying flag blocks overlapping
 * verifications until any SDK callback clears it.
 */
package com.velravo.exchange.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.storage.SettingsStore;
import com.velravo.exchange.lib.util.DataEncryptor;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.Logger;
import com.velravo.exchange.lib.util.PasswordUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.Captcha;
import com.velravo.exchange.module.global.activity.WebViewActivity;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.dorsadex.exchange.R;
import com.geetest.deepknow.bean.DPJudgementBean;
import com.geetest.sensebot.b_2;

import java.util.HashMap;

public class RegisterActivity extends FBaseActivity {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    @BindView(R.id.dm)
    CustomTitleBar mCustomTitleBar;
    @BindView(R.id.eq)
    InputItemView emailItemView;
    @BindView(R.id.es)
    InputItemView pwdItemView;
    @BindView(R.id.et)
    InputItemView pwd2ItemView;
    @BindView(R.id.ep)
    InputItemView inviteItemView;
    @BindView(R.id.ck)
    Button registerBtn;
    @BindView(R.id.tm)
    TextView mTvUserConfirm;
    /**
     * Toggled by onUserTipConfirmClick and mirrored into mTvUserConfirm's selected state, which is
     * what updateRegisterState reads.
     */
    private boolean agreed = false;
    private b_2 senseBot;
    /**
     * Set before a verification starts and cleared by every SDK callback, as in LoginActivity.
     */
    private boolean verifying;

    @Override
    protected int getLayoutId() {
        return R.layout.az;
    }

    @Override
    protected void initData() {
		senseBot = new b_2(this);
		senseBot.a(com.velravo.exchange.module.manager.MarketDataManager.getInstance().isChinese() ? "zh" : "en");
        enableEdgeTracking();
    }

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
    protected void initViews() {
        mCustomTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // The invite field has no listener and is not part of the button check, so it may be left
        // empty.
        InputItemView.TextChangedListener listener = new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String text) {
                updateRegisterState();
            }
        };

        emailItemView.setOnTextChangedListener(listener);
        pwdItemView.setOnTextChangedListener(listener);
        pwd2ItemView.setOnTextChangedListener(listener);
    }

    /**
     * Same per-field error rules as login, plus a confirmation check that runs only when both
     * password fields are non-empty.
     */
    private void updateRegisterState() {
        String email = emailItemView.getEditText().getText().toString();
        boolean isValidEmail = PasswordUtils.isValidEmail(email);
        if (!isValidEmail && !TextUtils.isEmpty(email)) {
            emailItemView.setErrorText(getString(R.string.gl));
        } else {
            emailItemView.setErrorText("");
        }
        String pwd = pwdItemView.getEditText().getText().toString();
        boolean isValidPwd = PasswordUtils.isValidPassword(pwd);
        if (!isValidPwd && !TextUtils.isEmpty(pwd)) {
            pwdItemView.setErrorText(getString(R.string.gn));
        } else {
            pwdItemView.setErrorText("");
        }

        String pwd2 = pwd2ItemView.getEditText().getText().toString();
        // It starts false so that an empty confirmation keeps the button disabled without showing
        // an error.
        boolean isValidPwd2 = false;
        if (TextUtils.isEmpty(pwd2) || TextUtils.isEmpty(pwd)) {
            pwd2ItemView.setErrorText("");
        } else {
            // A mismatch such as "abc12345" against "abc1234" shows an error and disables the
            // button; a match only sets this flag, so the first password must still pass its own
            // check.
            isValidPwd2 = pwd.equals(pwd2);
            pwd2ItemView.setErrorText(isValidPwd2 ? "" : getString(R.string.go));
        }

        // All four conditions must hold, so even with valid fields the button stays disabled until
        // the agreement is ticked.
        registerBtn.setEnabled(mTvUserConfirm.isSelected() && isValidPwd2 && isValidPwd && isValidEmail);
    }

    @OnClick(R.id.tl)
    public void onUserTipClick() {
        WebViewActivity.launch(this, "https://exchange.example/documents/agreement?source=app");
    }

    @OnClick(R.id.qn)
    public void onLoginClick() {
        // Only closes this screen; it does not start LoginActivity.
        finish();
    }

    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    @OnClick(R.id.tm)
    public void onUserTipConfirmClick() {
        // Re-validation is needed here because the text listeners do not fire when the agreement
        // is toggled.
        agreed = !agreed;
        if (agreed) {
            mTvUserConfirm.setSelected(true);
        } else {
            mTvUserConfirm.setSelected(false);
        }

        updateRegisterState();
    }

    @OnClick(R.id.ck)
    public void onRegisterClick(View view) {
        startVerify(emailItemView.getEditText().getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (senseBot != null) {
            senseBot.b();
        }
    }


    /**
     * Follows LoginActivity.startVerify, except that the judgement bean gets 1 as its fourth
     * argument.
     */
    private void startVerify(String email) {
	    if (verifying) {
		    return;
	    }
	    if (senseBot != null) {
		    senseBot.a();
		    senseBot.b();
	    }
	    verifying = true;

	    senseBot = new b_2(this);
	    senseBot.a(MarketDataManager.getInstance().isChinese() ? "zh" : "en");

	    String encrypt = DataEncryptor.encrypt(email);
	    String gtServer = SettingsStore.getCaptchaKey();

	    senseBot.a(new DPJudgementBean(gtServer, 2, encrypt, 1, new HashMap<>()), new com.geetest.sensebot.b.a() {
		    @Override
		    public void a() {
			    verifying = false;
		    }

		    @Override
		    public void a(String result) {
			    Logger.debug(TAG, "onResult: " + result);
			    verifying = false;
			    // As in login, the encrypted email is passed as geeValidate and 2 as success.
			    requestRegister(result, encrypt, 2);
		    }

		    @Override
		    public void b() {
				verifying = false;
		    }

		    @Override
		    public void a(int i) {
			    verifying = false;
		    }

		    @Override
		    public void a(String s, String s1) {
			    verifying = false;
		    }
	    });
    }

    /**
     * Reads all four fields when the request is sent, so edits made during verification are
     * included.
     */
    private void requestRegister(String geeChallenge, String geeValidate, int success) {
        showLoadingDialogById(R.string.d6);
        String email = emailItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();
        String pwd2 = pwd2ItemView.getEditText().getText().toString();
        String invite = inviteItemView.getEditText().getText().toString();
        UserApi.INSTANCE.register(email, pwd, pwd2, invite, geeChallenge, geeValidate, success).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissLoadingDialog();
                // This screen stays open; it closes only when onActivityResult gets a confirming
                // result.
                EmailCodeInputActivity.start(RegisterActivity.this, email, true);
            }

            @Override
            public void onError(ReqError error) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, the intent and the "isOk" extra must all pass, or the screen stays
        // open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        boolean isOk = data.getBooleanExtra("isOk", false);
        if (!isOk) {
            return;
        }
        SettingsStore.saveLastEmail(emailItemView.getEditText().getText().toString());
        finish();
    }

    /**
     * Unlike LoginActivity.startLogin, no FLAG_ACTIVITY_NEW_TASK is set, so the context should be
     * an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
}
