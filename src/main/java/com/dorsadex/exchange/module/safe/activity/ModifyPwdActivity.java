/*
 * Change-password screen. The old, new and repeated password fields are checked on every
 * keystroke, and confirm is enabled only when all three pass. Confirm starts a Geetest captcha.
 * startVerify(type) stores its argument and either opens a second-factor screen under REQ_VERIFY
 * or submits at once. A successful verification result calls submitChange with the returned type
 * and code. The caller always gets RESULT_OK with an "isOk" boolean. Analytics triggers are logged
 * on resume, on back and on submit.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

public class ModifyPwdActivity extends FBaseActivity {
    GT3GeetestUtils geetestUtils;

    GT3ConfigBean geetestConfig;

    /**
     * Set to true when the captcha flow starts; nothing in this class resets it.
     */
    boolean geetestStarted;

    private void initGeetest(){
        geetestUtils = new GT3GeetestUtils(this);
        // Geetest verification configuration
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        // The back key does not cancel the captcha dialog, but a touch outside it does.
        geetestConfig.setUnCanceledOnTouchKeyCodeBack(true);
        geetestConfig.setCanceledOnTouchOutside(true);
        // Captcha language follows the app language
        String language = MarketDataManager.getInstance().getLanguage();
        String  lang;
        // "zh-CN" maps to "zh", "ko" stays "ko", and every other language, for example "fr", uses
        // "en".
        if(language.equals("zh-CN")){
            lang = "zh";
        }else if(language.equals("ko")){
            lang = "ko";
        }else{
            lang = "en";
        }

        geetestConfig.setLang(lang);
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        geetestConfig.setListener(new ModifyPwdGeetestListener(this));
        geetestUtils.init(geetestConfig);

    }
    private void startGeetestFlow(){

        geetestStarted = true;

        geetestUtils.startCustomFlow();
    }

    /**
     * Holds startVerify's argument and is sent as the last argument of resetPassword on both the
     * direct and the verified path.
     */
    private String pendingToken;


    @BindView(R.id.title_bar)
    CustomTitleBar customTitleBar;

    @BindView(R.id.old_pwd)
    InputItemView oldPwdItemView;

    @BindView(R.id.pwd)
    InputItemView pwdItemView;

    @BindView(R.id.pwd2)
    InputItemView pwd2ItemView;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    public void enableEdgeTracking() {
        startGeetestFlow();
    }

    @Override
    protected void initViews() {
        initGeetest();
    }

    private void validateInputs(){

        String oldPassword = oldPwdItemView.getEditText().getText().toString();

        // A password must pass isValidPassword and be at most 24 characters. A 25-character entry
        // shows the max-length error, other invalid entries show the generic rule error, and an
        // empty field clears the error.
        boolean oldValid = PasswordValidator.isValidPassword(oldPassword) && (oldPassword.length() <= 24) ;
        if(!oldValid&&!TextUtils.isEmpty(oldPassword)){
            oldPwdItemView.setErrorText(oldPassword.length() > 24 ? getString(R.string.err_password_max_length) : getString(R.string.err_password_public));
        }else{
            oldPwdItemView.setErrorText("");
        }

        String newPassword = pwdItemView.getEditText().getText().toString();

        boolean newValid = PasswordValidator.isValidPassword(newPassword) && (newPassword.length() <= 24);
        if(!newValid&&!TextUtils.isEmpty(newPassword)){
            pwdItemView.setErrorText(newPassword.length() > 24 ? getString(R.string.err_password_max_length) : getString(R.string.err_password_public));
        }else{
            pwdItemView.setErrorText("");
        }


        String confirmPassword = pwd2ItemView.getEditText().getText().toString();

        boolean confirmValid;
        // Matching is checked only when both the new and the repeated field hold text. For
        // example, "Abc12345" against "Abc1234" shows a mismatch. If either field is empty, no
        // error is shown but confirmValid stays false.
        if(!TextUtils.isEmpty(confirmPassword)&&!TextUtils.isEmpty(newPassword)){
            confirmValid = newPassword.equals(confirmPassword);
            pwd2ItemView.setErrorText(confirmValid ? "" : getString(R.string.password_mismatch));
        }else{
            confirmValid = false;
            pwd2ItemView.setErrorText("");
        }

        confirmBtn.setEnabled(oldValid&&confirmValid&&newValid);
    }

    @Override
    protected void initData() {
        // The title-bar back returns isOk=false and logs 4301, the same id that onBackPressed
        // logs.
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finishWithResult(false);
            AppAnalytics.logTrigger(4301);
        });
        InputItemView.OnTextChangedListener changedListener = text -> validateInputs();
        oldPwdItemView.setOnTextChangedListener(changedListener);
        pwdItemView.setOnTextChangedListener(changedListener);
        pwd2ItemView.setOnTextChangedListener(changedListener);

        // Confirm does not submit; the request is only sent after the captcha and then
        // startVerify.
        confirmBtn.setOnClickListener(v -> {
            enableEdgeTracking();
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void finish() {
        DialogUtils.dismissAll(this);
        super.finish();
        // The captcha helper is released after super.finish(), so finish needs initViews to have
        // run first.
        geetestUtils.destory();
    }

    /**
     * Request code passed to showTwoFactorVerify and matched in onActivityResult.
     */
    static final int REQ_VERIFY = 10000;

    public static void launchForResult(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity, ModifyPwdActivity.class),requestCode);
    }

    void finishWithResult(boolean isOk){
        Intent intent = new Intent();
        intent.putExtra("isOk", isOk);
        // The result code is RESULT_OK even when isOk is false, so callers must read the "isOk"
        // extra.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_VERIFY) {
            return;
        }
        // The loading dialog from startVerify is dismissed for every REQ_VERIFY result, including
        // a null result, before success is checked.
        dismissDialog();
        if (data == null) {
            return;
        }
        // If the extra is missing it counts as false, nothing is submitted and the screen stays
        // open.
        boolean verifySuccess = data.getBooleanExtra("param_verify_success", false);
        if (verifySuccess) {
            submitChange(data.getStringExtra("type"), data.getStringExtra("code"));
        }
    }

    private void submitChange(String type, String code){
        showLoadingDialog(R.string.txt_please_wait);
        AppAnalytics.logTrigger(4302);
        // The passwords are read from the fields at submit time, so edits made during verification
        // are what gets sent; both the new and the repeated value go to the server.
        String old_pwd = oldPwdItemView.getEditText().getText().toString();
        String pwd = pwdItemView.getEditText().getText().toString();
        String pwd2 = pwd2ItemView.getEditText().getText().toString();

        MobileApi.instance.resetPassword(type, code, old_pwd,
                pwd, pwd2, pendingToken).enqueue(new ModifyPwdCallback(this));
    }

    @Override
    public void onBackPressed() {
        // This path does not go through finishWithResult, so no "isOk" extra is set here.
        super.onBackPressed();
        AppAnalytics.logTrigger(4301);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including the return from the verification screen.
        AppAnalytics.logTrigger(4300);
    }

    final void startVerify(String type) {
        showLoadingDialog(R.string.txt_please_wait);
        // Stored before the two-factor check so that both the direct submit and the later
        // onActivityResult submit send it.
        pendingToken = type;
        // Submit directly when no second-factor verification screen is shown
        if (!MemberSession.getInstance().showTwoFactorVerify(this, REQ_VERIFY)) {
            submitChange("","");
        }
    }
}
