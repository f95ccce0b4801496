/*
 * Binds a phone number as an SMS second factor. The user picks a country area, which defaults to
 * China (+86, code CN) and is replaced by the picker result under request 1001. Pressing the timer
 * view's send control starts a Geetest captcha flow. sendSmsCode takes a check string and requests
 * a code for the typed phone and the area's code. Typing the code enables the confirm button, and
 * a six-character code submits on its own. submitBind sends the code with the stored refresh
 * token. geetestUtils is created in initViews, and both startGeetestFlow and finish use it.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.timer.CountdownTimer;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.PasswordValidator;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.global.widget.InputPhoneItemView;
import com.dorsadex.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.module.kyc.activity.KYCSelectCountryActivity;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.utils.GT3ServiceNode;

public class EnableVerifyPhoneActivity extends FBaseActivity {

    @BindView(R.id.title_bar)
    CustomTitleBar customTitleBar;

    @BindView(R.id.phone_item)
    InputPhoneItemView phoneItemView;

    @BindView(R.id.input_timer_item_view)
    InputTimerItemView inputTimerItemView;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    GT3GeetestUtils geetestUtils;

    GT3ConfigBean geetestConfig;
    private AreaCode selectedArea;
    /**
     * Countdown that the timer view hands to its listener when the user asks for a code; kept in
     * this field so it outlives that lambda.
     */
    CountdownTimer timerListener;

    /**
     * Set to true each time the captcha flow starts; nothing in this class resets it.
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
        // Only two app languages map to a captcha language: "zh-CN" becomes "zh" and "ko" stays
        // "ko". Any other value, for example "ja", falls back to "en".
        if(language.equals("zh-CN")){
            lang = "zh";
        }else if(language.equals("ko")){
            lang = "ko";
        }else{
            lang = "en";
        }

        geetestConfig.setLang(lang);
        // The China service node is used whatever language was chosen.
        geetestConfig.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        geetestConfig.setListener(new EnablePhoneGeetestListener(this));
        geetestUtils.init(geetestConfig);

    }

    private void startGeetestFlow(){

        geetestStarted = true;

        geetestUtils.startCustomFlow();
    }

    public void enableEdgeTracking() {
        startGeetestFlow();
    }

    @Override
    protected void initViews() {
        // Default area used until a picker result arrives, so sendSmsCode sends "CN" unless the
        // user picks another country.
        selectedArea = new AreaCode();
        selectedArea.setCountryName("中国");
        selectedArea.setAlias("China");
        selectedArea.setDial_code("+86");
        selectedArea.setCode("CN");
        initGeetest();
    }
    private void validateInput(){

        String phone = phoneItemView.getEditText().getText().toString();


        boolean phoneValid = PasswordValidator.isValidPhone(phone);
        // The error text appears only for non-empty invalid input, so an empty field shows no
        // error while the button still depends on phoneValid.
        if(!phoneValid && !TextUtils.isEmpty(phone)){
            phoneItemView.setErrorText(getString(R.string.txt_confirm_phone_number_error));
        }else{
            phoneItemView.setErrorText("");
        }

        String code = inputTimerItemView.getEditText().getText().toString();

        // Confirm is enabled only when the phone passes isValidPhone and the code field holds any
        // text.
        confirmBtn.setEnabled(phoneValid&&!TextUtils.isEmpty(code));
    }

    @Override
    protected void initData() {
        // Both the flag image and the dial-code label open the picker with request 1001, the only
        // request code onActivityResult handles.
        phoneItemView.getCountryIv().setOnClickListener(v -> KYCSelectCountryActivity.start(this, 1001, true));
        phoneItemView.getLeftTv().setOnClickListener(v -> KYCSelectCountryActivity.start(this, 1001, true));

        phoneItemView.setOnTextChangedListener(text -> validateInput());
        inputTimerItemView.setOnTextChangedListener(text -> {
            validateInput();
            // Submit automatically once a full 6-digit code is entered
            if(!TextUtils.isEmpty(text)&&text.length()==6&&confirmBtn.isEnabled()){
                submitBind();
            }
        });
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        // Asking for a code starts the captcha rather than sending the SMS at once.
        inputTimerItemView.setTimerListener(timer->{
            timerListener = timer;
            enableEdgeTracking();
        });
        confirmBtn.setOnClickListener(v -> {
            submitBind();
        });
    }

    private void submitBind(){
        showLoadingDialog(R.string.txt_please_wait);
        String code = inputTimerItemView.getEditText().getText().toString();
        String refreshToken = SecurePrefs.getRefreshToken();
        // Sends the code under type "bind" and method "sms" with the refresh token read from
        // SecurePrefs; EnablePhoneCallback receives the response.
        MobileApi.instance.confirmTwoFactor("bind","sms",code,refreshToken)
                .enqueue(new EnablePhoneCallback(this));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_enable_verify_phone;
    }

    @Override
    public void finish() {
        // Open dialogs are dismissed before the activity finishes, and the captcha helper is
        // released after super.finish().
        DialogUtils.dismissAll(this);
        super.finish();
        geetestUtils.destory();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, EnableVerifyPhoneActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1001) {
            return;
        }
        // A null result, as when the picker is left without a choice, keeps the previous area.
        if (data == null) {
            return;
        }
        selectedArea = data.getParcelableExtra("AreaCode");
        if (selectedArea != null) {
            phoneItemView.getLeftTv().setText(selectedArea.getDial_code());
            ImageLoader.load(phoneItemView.getCountryIv(), String.format("file:///android_asset/country_flags/%s.png", selectedArea.getCode()));
        }
    }

    final void sendSmsCode(String checkStr){
        String phone = phoneItemView.getEditText().getText().toString();
        // Trimming makes a whitespace-only number count as empty; the error is shown and no
        // request is sent.
        if(TextUtils.isEmpty(phone.trim())){
            phoneItemView.setErrorText(getString(R.string.txt_confirm_phone_number_error));
            return;
        }
        // The request carries the area's country code, such as "CN", not the dial code, plus the
        // raw phone text and the check string.
        MobileApi.instance.verifyTwoFactorByPhone("bind", "sms", selectedArea.getCode(), phone, checkStr)
                .enqueue(new EnablePhoneRefreshCallback(this));
    }


}
