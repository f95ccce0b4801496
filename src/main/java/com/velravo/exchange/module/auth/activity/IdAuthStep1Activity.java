/*
 * First step of identity verification: collects country, first and last name, ID number or gender,
 * and phone number, and passes them to step 2. Country and phone prefix are chosen through
 * IdAuthSelectCountryActivity, and results come back by request code: 1001 for the country, 1002
 * for the phone prefix and 1003 for step 2's outcome. Every input change calls applyLocale, which
 * sets field errors and enables the next button. enableEdgeTracking re-renders the
 * country-dependent views after a country change. A successful step 2 starts step 3 and closes
 * this screen.
 */
package com.velravo.exchange.module.auth.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.utils.KeyboardUtils;
import com.velravo.exchange.lib.utils.PasswordUtils;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.manager.MarketDataManager;
import com.velravo.exchange.module.auth.AuthCache;
import com.velravo.exchange.module.auth.widget.IdAuthItemView;
import com.velravo.exchange.module.bean.AreaCode;
import com.velravo.exchange.module.global.widget.InputPhoneItemView;
import com.dorsadex.exchange.R;

public class IdAuthStep1Activity extends FBaseActivity {

    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;

    @BindView(R.id.bh)
    IdAuthItemView countryItemView;

    @BindView(R.id.bi)
    IdAuthItemView firstNameItemView;

    @BindView(R.id.bk)
    IdAuthItemView lastNameItemView;

    @BindView(R.id.bj)
    IdAuthItemView identifyNumItemView;

    @BindView(R.id.fc)
    RadioGroup genderRG;

    @BindView(R.id.k4)
    View rlGender;

    @BindView(R.id.ug)
    InputPhoneItemView phoneItemView;

    @BindView(R.id.c3)
    Button nextBtn;

    @BindView(R.id.jk)
    RadioButton maleBtn;

    @BindView(R.id.jj)
    RadioButton femaleBtn;

    /**
     * Defaults to China in initData and is replaced only by a non-null 1001 result.
     */
    private AreaCode selectedArea;

    /**
     * True while selectedArea's code is CN; it switches the form between ID-number validation and
     * gender selection.
     */
    private boolean isChineseMainland = true;

    /**
     * Country code from the phone-prefix picker; null makes onNextClick fall back to
     * selectedArea's code.
     */
    private String countryCode;

    public static void start(final Context context) {
        final Intent intent = new Intent(context, IdAuthStep1Activity.class);
        context.startActivity(intent);
    }

    public static void start(final Fragment fragment) {
        final Intent intent = new Intent(fragment.n(), IdAuthStep1Activity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ai;
    }

    @Override
    protected void initData() {
        // Must be set before initViews, because enableEdgeTracking renders selectedArea there; the
        // default China matches isChineseMainland starting as true.
        selectedArea = new AreaCode();
        selectedArea.setCn("中国");
        selectedArea.setEn("China");
        selectedArea.setDial_code("+86");
        selectedArea.setCode("CN");
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());
        // The country field is made non-editable so it works only as a trigger for the picker.
        countryItemView.getEditText().setFocusable(false);
        countryItemView.getEditText().setLongClickable(false);
        countryItemView.getEditText().setTextIsSelectable(false);
        countryItemView.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.d, 0);
        // The country picker opens without dial codes, and its result arrives as request 1001.
        countryItemView.setOnClickListener(v -> IdAuthSelectCountryActivity.start(IdAuthStep1Activity.this, 1001, false));
        countryItemView.getEditText().setOnClickListener(v -> IdAuthSelectCountryActivity.start(IdAuthStep1Activity.this, 1001, false));

        // Renders the default country and runs the first validation, so the next button starts in
        // the right state.
        enableEdgeTracking();

        // Touching the flag or the prefix text opens the picker with dial codes as request 1002;
        // returning false leaves the touch to the view's own handling.
        phoneItemView.getCountryIv().setOnTouchListener((v, event) -> {
            IdAuthSelectCountryActivity.start(IdAuthStep1Activity.this, 1002, true);
            return false;
        });
        phoneItemView.getLeftTv().setOnTouchListener((v, event) -> {
            IdAuthSelectCountryActivity.start(IdAuthStep1Activity.this, 1002, true);
            return false;
        });
        phoneItemView.setOnTextChangedListener(new InputPhoneItemView.TextChangedListener() {

            @Override
            public void onTextChanged3(String text) {
                applyLocale();
            }
        });

        // One listener is shared by the three text fields, and each change revalidates the whole
        // form.
        final IdAuthItemView.OnTextChangedListener onTextChangedListener = new IdAuthItemView.OnTextChangedListener() {

            @Override
            public void onTextChanged(String text) {
                applyLocale();
            }
        };
        genderRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                applyLocale();
            }
        });

        firstNameItemView.setOnTextChangedListener(onTextChangedListener);
        lastNameItemView.setOnTextChangedListener(onTextChangedListener);
        identifyNumItemView.setOnTextChangedListener(onTextChangedListener);
    }

    /**
     * Recomputes validity from the current view contents on every call. For example, outside the
     * mainland with a valid phone, both names filled and male checked, the button stays disabled
     * until the ID field is non-empty, because the last condition requires identifyNum in both
     * modes.
     */
    private void applyLocale() {
        String phone = phoneItemView.getEditText().getText().toString();
        boolean phoneValid = PasswordUtils.isValidPhone(phone);
        // An empty phone shows no error but still counts as invalid for the button.
        if (!phoneValid && !TextUtils.isEmpty(phone)) {
            phoneItemView.setErrorText(getString(R.string.mz));
        } else {
            phoneItemView.setErrorText("");
        }

        String firstName = firstNameItemView.getEditText().getText().toString();
        String lastName = lastNameItemView.getEditText().getText().toString();

        String identifyNum = identifyNumItemView.getEditText().getText().toString();
        // Mainland users need a valid ID number; others must pick a gender instead
        boolean identityValid;
        if (isChineseMainland) {
            identityValid = PasswordUtils.isValidIdCard(identifyNum);
            if (!identityValid && !TextUtils.isEmpty(identifyNum)) {
                identifyNumItemView.setErrorText(getString(R.string.fo));
            } else {
                identifyNumItemView.setErrorText("");
            }
        } else {
            identifyNumItemView.setErrorText("");
            identityValid = maleBtn.isChecked() || femaleBtn.isChecked();
        }
        nextBtn.setEnabled(phoneValid && (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) && identityValid && !TextUtils.isEmpty(identifyNum));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (null == data) {
                return;
            }
            selectedArea = data.getParcelableExtra("AreaCode");
            if (null != selectedArea) {
                // Only code CN selects mainland mode; any other country switches to gender mode.
                isChineseMainland = "CN".equals(selectedArea.getCode());
                enableEdgeTracking();
            }
        }
        if (requestCode == 1002) {
            if (null == data) {
                return;
            }
            final AreaCode areaCode = data.getParcelableExtra("AreaCode");
            if (null != areaCode) {
                // Stored so onNextClick sends the phone's country code instead of the selected
                // country's; a later 1001 pick clears it again.
                countryCode = areaCode.getCode();
                phoneItemView.getLeftTv().setText(areaCode.getDial_code());
                ImageLoader2.load(phoneItemView.getCountryIv(), String.format("file:///android_asset/country_flags/%s.png", areaCode.getCode()));
            }
        }
        if (requestCode == 1003) {
            if (null == data) {
                return;
            }
            // Step 2 reports success through "isOk", and only then does this screen hand off to
            // step 3 and close.
            boolean isOk = data.getBooleanExtra("isOk", false);
            if (!isOk) {
                return;
            }

            IdAuthStep3Activity.start(this, 0);
            finish();
        }
    }

    /**
     * Renders the selected country and revalidates. It also resets the prefix text to that
     * country's dial code and clears any earlier 1002 pick from countryCode.
     */
    @SuppressLint("StringFormatInvalid")
    private void enableEdgeTracking() {
        String area;
        if (!MarketDataManager.getInstance().isChinese()) {
            area = selectedArea.getEn();
        } else {
            area = selectedArea.getCn();
        }
        countryItemView.getEditText().setText(area);

        String errorText = getString(R.string.cc);
        // SG and US show the cc string as a warning on the country field; applyLocale does not
        // check it, so it does not block the next button.
        if (selectedArea.getCode().equals("SG") || selectedArea.getCode().equals("US")) {
            countryItemView.setErrorText(errorText);
        } else {
            countryItemView.setErrorText("");
        }
        countryCode = null;
        phoneItemView.getLeftTv().setText(selectedArea.getDial_code());
        ImageLoader2.load(phoneItemView.getCountryIv(), String.format("file:///android_asset/country_flags/%s.png", selectedArea.getCode()));
        // The gender row is visible only outside the mainland, matching the gender check in
        // applyLocale.
        rlGender.setVisibility(isChineseMainland ? View.GONE : View.VISIBLE);
        identifyNumItemView.getEditText().setHint(isChineseMainland ? R.string.ch : R.string.cg);
        countryItemView.getClearIv().setVisibility(View.GONE);
        applyLocale();
    }

    @OnClick(R.id.c3)
    public void onNextClick() {
        final String phoneNumber = phoneItemView.getEditText().getText().toString();
        final String firstName = firstNameItemView.getEditText().getText().toString();
        final String lastName = lastNameItemView.getEditText().getText().toString();
        final String identifyNumber = identifyNumItemView.getEditText().getText().toString();

        // The country name goes in the app's language, the gender value is 0 for mainland, 1 when
        // male is checked and otherwise 2, and the country code prefers countryCode; 1003 brings
        // step 2's result back to onActivityResult.
        IdAuthStep2Activity.start(this, isChineseMainland, MarketDataManager.getInstance().isChinese() ? selectedArea.getCn() : selectedArea.getEn(), firstName, lastName,
                identifyNumber,
                isChineseMainland ? 0 : (maleBtn.isChecked() ? 1 : 2),
                phoneNumber,
                TextUtils.isEmpty(countryCode) ? selectedArea.getCode() : countryCode, 1003);
    }

    @Override
    public void finish() {
        super.finish();
        // AuthCache is cleared on every finish, including the one right after step 3 is started.
        AuthCache.clear();
        KeyboardUtils.hideKeyboard(this);
    }
}
