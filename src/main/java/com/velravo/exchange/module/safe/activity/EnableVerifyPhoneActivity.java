/*
 * Screen that adds a phone number as an SMS verification factor. The number is entered together
 * with a country: its AreaCode is set in initData and replaced by the result
 * IdAuthSelectCountryActivity returns under request code 1001. The country's code is sent with the
 * number when a bind code is requested. As on the email screen, confirm needs a number passing
 * isValidPhone and a non-empty code, and a sixth code character submits on its own. A successful
 * verify sets the SMS two-factor flag on UserManager's cached Members and closes the screen.
 */
package com.velravo.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.KeyboardUtils;
import com.velravo.exchange.lib.util.PasswordUtils;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.auth.activity.IdAuthSelectCountryActivity;
import com.velravo.exchange.module.bean.AreaCode;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.global.widget.InputItemView;
import com.velravo.exchange.module.global.widget.InputPhoneItemView;
import com.velravo.exchange.module.global.widget.InputTimerItemView;
import com.dorsadex.exchange.R;

/**
 * 开启手机验证
 */
public class EnableVerifyPhoneActivity extends FBaseActivity {
    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;
    @BindView(R.id.ug)
    InputPhoneItemView phoneItemView;
    @BindView(R.id.uh)
    InputTimerItemView inputTimerItemView;
    @BindView(R.id.c6)
    Button confirmBtn;

    /**
     * Country used when requesting a code; set in initData and replaced by each picker result that
     * carries one.
     */
    private AreaCode areaCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, EnableVerifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.be;
    }

    @Override
    protected void initData() {
        // Default country until the picker returns one. Of its fields, only the code is sent when
        // requesting a bind code.
        areaCode = new AreaCode();
        areaCode.setCn("中国");
        areaCode.setEn("China");
        areaCode.setDial_code("+86");
        areaCode.setCode("CN");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code both picker entry points use. The result code is not checked,
        // and a result with no intent leaves the current country as it was.
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            areaCode = data.getParcelableExtra("AreaCode");
            if (areaCode != null) {
                // Shows the new dial code and loads the flag from app assets, named by country
                // code; for example, code "CN" loads country_flags/CN.png.
                phoneItemView.getLeftTv().setText(areaCode.getDial_code());
                ImageLoader2.load(phoneItemView.getCountryIv(),
                        String.format("file:///android_asset/country_flags/%s.png", areaCode.getCode()));
            }
        }
    }

    @Override
    protected void initViews() {

        // The flag and the dial-code label open the same picker with the same request code.
        phoneItemView.getCountryIv().setOnClickListener(v -> IdAuthSelectCountryActivity.start(this, 1001, true));
        phoneItemView.getLeftTv().setOnClickListener(v -> IdAuthSelectCountryActivity.start(this, 1001, true));
        phoneItemView.setOnTextChangedListener(new InputPhoneItemView.TextChangedListener() {
            @Override
            public void onTextChanged3(String s) {
                enableEdgeTracking();
            }
        });
        inputTimerItemView.setOnTextChangedListener(new InputItemView.TextChangedListener() {
            @Override
            public void onTextChanged2(String s) {
                enableEdgeTracking();
                if (!TextUtils.isEmpty(s)) {
                    // Auto-submit happens only at exactly 6 characters and only while
                    // enableEdgeTracking has left the button enabled.
                    if (s.length() == 6 && confirmBtn.isEnabled()) {
                        applyLocale();
                    }
                }
            }
        });
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // Sending checks only that the trimmed number is non-empty; isValidPhone is not applied
        // before the code request.
        inputTimerItemView.setTimerListener(codeCountDown -> {
            String phone = phoneItemView.getEditText().getText().toString();
            if (TextUtils.isEmpty(phone.trim())) {
                phoneItemView.setErrorText(getString(R.string.mz));
                return;
            }
            // Sends the selected country's code and the untrimmed number text. The countdown
            // starts only after the server accepts, and onError adds nothing.
            UserApi.apiManager.sendBindCode("bind", "sms", areaCode.getCode(), phone)
                    .subscribe(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String retData) {
                            codeCountDown.start();
                        }

                        @Override
                        public void onError(ReqError reqError) {
                        }
                    });
        });
        confirmBtn.setOnClickListener(v -> applyLocale());
    }

    /**
     * Verifies the code with the "bind"/"sms" pair; the number and country are not sent again.
     * Both callbacks dismiss the loading dialog shown here.
     */
    private void applyLocale() {
        showLoadingDialogById(R.string.d6);
        String code = inputTimerItemView.getEditText().getText().toString();
        UserApi.apiManager.verifyBindCode("bind", "sms", code)
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String retData) {
                        dismissLoadingDialog();
                        Members userInfo = UserManager.getInstance().getMembers();
                        // If no user is cached, the dialog is already closed but the screen stays
                        // open and no toast appears.
                        if (userInfo == null) {
                            return;
                        }
                        userInfo.setSms_two_factor(true);
                        ToastUtils.showSuccess(R.string.e8);
                        finish();
                    }

                    @Override
                    public void onError(ReqError reqError) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * An invalid number shows R.string.mz only when the field is non-empty. The button needs a
     * valid number and any non-empty code, whatever its length.
     */
    private void enableEdgeTracking() {
        String text = phoneItemView.getEditText().getText().toString();
        boolean phoneOk = PasswordUtils.isValidPhone(text);
        if (!phoneOk && !TextUtils.isEmpty(text)) {
            phoneItemView.setErrorText(getString(R.string.mz));
        } else {
            phoneItemView.setErrorText("");
        }
        String text2 = inputTimerItemView.getEditText().getText().toString();
        confirmBtn.setEnabled(phoneOk && !TextUtils.isEmpty(text2));
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before every close of this screen.
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }
}
