/*
 * First step of resetting a forgotten password: the user enters an e-mail, and tapping submit
 * starts a Geetest captcha. requestResetCode takes a captcha result string and sends the e-mail,
 * that result and a hash of the e-mail to the forgot-password API, handing the reply to
 * ResetPwdRequestCallback. The captcha listener is built with this activity, and the verifying
 * flag keeps repeat taps from opening a second captcha. When a result arrives with RESULT_OK and
 * data, its code and two-factor settings go with the typed e-mail to ResetPwdStep2Activity, and
 * this screen closes.
 */
package com.dorsadex.exchange.module.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.util.HashUtils;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.AccountTwoFactor;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

public class ResetPwdStep1Activity extends FBaseActivity {
    static final String logTag = "ResetPwdStep1Activity";


    @BindView(R.id.customTitleBar)
    CustomTitleBar mCustomTitleBar;
    @BindView(R.id.email_item_view)
    InputItemView mInputEmail;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private String email;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_reset_pwd_step1;
    }


    /**
     * Set when the captcha is started; while it is true, startVerification returns at once, so
     * repeated submit taps start no second captcha.
     */
    boolean verifying; //是否正在弹窗验证，若为true，点击不会响应任何操作

    GT3GeetestUtils geetest; //极验窗口
    GT3ConfigBean geetestConfig; //极验配置


    private void initGeetest() {
        geetest = new GT3GeetestUtils(this);

        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        geetestConfig.setCanceledOnTouchOutside(true);

        String language = MarketDataManager.getInstance().getLanguage();
        // Maps the app language to a captcha language: "zh-CN" gives "zh", "ko" gives "ko", and
        // any other value, such as "fa", gives "en".
        geetestConfig.setLang(language.equals("zh-CN") ? "zh" : (language.equals("ko") ? "ko" : "en"));

        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);

        geetestConfig.setListener(new ResetPwdGeetestListener(this));//设置监听
        geetest.init(geetestConfig);//初始化极验
    }

    private void updateSubmitState() {
        String editStr = mInputEmail.getEditText().getText().toString();
        // The button is enabled exactly when the text is a valid e-mail; an empty field disables
        // it without an error, while "a@" both disables it and shows the error.
        boolean pwdValid = PasswordValidator.isValidEmail(editStr);
        if (!pwdValid && !TextUtils.isEmpty(editStr)) {
            mInputEmail.setErrorText(this.getString(R.string.account_valid_email));
        } else {
            mInputEmail.setErrorText("");
        }
        submitBtn.setEnabled(pwdValid);
    }

    @Override
    protected void initViews() {
        // May be null when the screen is started without the extra; initData then leaves the field
        // empty.
        email = getIntent().getStringExtra("email");

        initGeetest();
    }

    @Override
    protected void initData() {
        mCustomTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // Registered before the e-mail is filled in, so a prefilled address can run the validation
        // through this listener.
        mInputEmail.setOnTextChangedListener(s -> updateSubmitState());

        if (!TextUtils.isEmpty(email)) {
            mInputEmail.getEditText().setText(email);
        }
    }

    @Override
    public void finish() {
        // Closes any dialog DialogUtils shows for this activity before the activity finishes.
        DialogUtils.dismissDialog(this);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen finishing with RESULT_OK and data
        // moves on to step two.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            String code = data.getStringExtra("code");
            // Uses the e-mail as currently typed, not the one passed in the starting intent.
            String email = mInputEmail.getEditText().getText().toString();
            AccountTwoFactor twoFactor = data.getParcelableExtra("AccountTwoFactor");
            ResetPwdStep2Activity.start(this, code, email, twoFactor);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        geetest.destory();
    }

    @OnClick(R.id.submit_btn)
    public void onResetClick(View view) {
        startVerification(mInputEmail.getEditText().getText().toString());
    }

    private void startVerification(String email) {
        if (verifying) {
            return;
        }
        verifying = true;
        geetest.startCustomFlow();
    }


    final void requestResetCode(String validate) {
        showLoadingDialog(R.string.client_waiting);

        String email = mInputEmail.getEditText().getText().toString();
        // The token is derived from the e-mail by HashUtils.hash; the server call receives the raw
        // e-mail as well.
        String verification_token = HashUtils.hash(email);
        //请求服务器
        MobileApi.instance.forgetPassword(email, validate, verification_token, 3)
                .enqueue(new ResetPwdRequestCallback(ResetPwdStep1Activity.this, email));
    }


    public static void start(Activity activity, String email) {
        Intent intent = new Intent(activity, ResetPwdStep1Activity.class);
        intent.putExtra("email", email);
        // Uses request code 0, so the caller's onActivityResult receives this screen's result
        // under 0.
        activity.startActivityForResult(intent, 0);
    }
}
