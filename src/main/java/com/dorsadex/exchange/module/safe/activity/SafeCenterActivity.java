/*
 * Security settings hub. onResume refreshes the switches and labels from SecurePrefs and the
 * cached member, then enqueues account-info and Telegram-code requests whose callbacks receive
 * this activity. Both the pattern switch and the fingerprint switch first go through password
 * verification under request 10002. fingerprintPending records which switch asked, and
 * onActivityResult uses it to apply the toggle. Row clicks open an enable or disable screen chosen
 * from the member's current flags.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.fingerprint.SafeHelper;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.activity.ResetPwdSuccessActivity;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.TelegramBindResult;
import com.dorsadex.exchange.module.safe.widget.SafeItemView;
import com.dorsadex.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.prefs.SecurePrefs;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

public class SafeCenterActivity extends FBaseActivity {

    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.safe_p_item_view)
    SafeItemView safePItemView;
    @BindView(R.id.safe_f_item_view)
    SafeItemView safeFItemView;
    @BindView(R.id.google_verify_item_view)
    SettingItemView googleVerifyItemView;
    @BindView(R.id.phone_verify_item_view)
    SettingItemView phoneVerifyItemView;
    @BindView(R.id.email_verify_item_view)
    SettingItemView emailVerifyItemView;
    @BindView(R.id.telegram_item_view)
    SettingItemView telegramItemView;
    @BindView(R.id.anti_phishing_item_view)
    SettingItemView antiPhishingItemView;

    /**
     * Not assigned within this class. While it is null, a click on the Telegram row is ignored.
     */
    TelegramBindResult telegramBindResult;
    /**
     * Picks unbind or bind mode for RelateTelegramActivity, and with it which string is passed
     * there.
     */
    boolean telegramBound;

    private SafeHelper safeHelper;

    /**
     * Set by the switch listeners just before verification, so the shared 10002 result can tell
     * the fingerprint switch from the pattern switch.
     */
    private boolean fingerprintPending;

    /**
     * Switch states come from SecurePrefs and are applied even with no member. The member-based
     * labels are skipped when no member is cached.
     */
    final void refreshState() {

        // The fingerprint row is hidden completely when SafeHelper reports no fingerprint support,
        // so its switch state is only set while the row is visible.
        if (safeHelper.isFingerprintAvailable()) {
            safeFItemView.setVisibility(View.VISIBLE);
            safeFItemView.getSwitchButton().setChecked(SecurePrefs.isFingerUse());
        } else {
            safeFItemView.setVisibility(View.GONE);
        }

        safePItemView.getSwitchButton().setChecked(SecurePrefs.isPatternUse());


        Members user = MemberSession.getInstance().getMember();
        if (user == null) {
            return;
        }

        googleVerifyItemView.getMineItemRTv().setText(user.isApp_two_factor() ? R.string.cert_on : R.string.cert_off);

        phoneVerifyItemView.getMineItemRTv().setText(user.isSms_two_factor() ? R.string.cert_on : R.string.cert_off);

        emailVerifyItemView.getMineItemRTv().setText(user.isEmail_two_factor() ? R.string.cert_on : R.string.cert_off);

        // A null or empty code shows as off; any other value shows as on.
        antiPhishingItemView.getMineItemRTv().setText(user.getAnti_phishing_code() == null  ||  user.getAnti_phishing_code()  .equals("")? R.string.cert_off : R.string.cert_on);
    }

    @Override
    protected void initViews() {

        safeHelper = new SafeHelper(this);
    }

    @Override
    protected void initData() {

        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

        // The click does not change the stored setting. It asks for the password, and
        // onActivityResult applies the change after a successful check.
        safePItemView.getSwitchButton().setOnClickListener(v -> {

            fingerprintPending = false;

            VerifyPwdActivity.start(this, 10002);

        });

        safeFItemView.getSwitchButton().setOnClickListener(v -> {

            fingerprintPending = true;

            VerifyPwdActivity.start(this, 10002);

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /*密码修改*/
        if (requestCode == 10003) {

            if (data == null) {
                return;
            }

            // The password-change result is read from the "isOk" extra, while the verification
            // branch below reads "ok".
            boolean isOk = data.getBooleanExtra("isOk", false);
            if (!isOk) {
                return;
            }

            // After a confirmed password change, the success screen opens with true and this
            // screen closes.
            ResetPwdSuccessActivity.start(this, true);

            finish();

        }
        /*指纹操作*/
        else if (requestCode == 10001) {

            // Flips the stored fingerprint flag whatever resultCode or data hold, then syncs the
            // switch to the new value.
            SecurePrefs.setFingerUse(!SecurePrefs.isFingerUse());
            safeFItemView.getSwitchButton().setChecked(SecurePrefs.isFingerUse());

        }
        /*密码验证*/
        else if (requestCode == 10002) {

            if (data == null) {
                return;
            }

            // A missing intent or a false "ok" leaves every setting unchanged.
            boolean isOk = data.getBooleanExtra("ok", false);
            if (!isOk) {
                return;
            }

            // Example: fingerprint is on and the user verifies from its switch. The toast shows
            // tip_close_success (chosen before the flip), the flag becomes false, the switch is
            // unchecked and trigger 4053 is logged.
            if (fingerprintPending) {

                ToastUtils.showToast(SecurePrefs.isFingerUse() ? R.string.tip_close_success : R.string.tip_openfinger);

                // The open time is recorded on every fingerprint toggle, in either direction.
                SecurePrefs.setLastOpenTime(System.currentTimeMillis());
                SecurePrefs.setFingerUse(!SecurePrefs.isFingerUse());
                safeFItemView.getSwitchButton().setChecked(SecurePrefs.isFingerUse());

                if (SecurePrefs.isFingerUse()) {
                    AppAnalytics.logTrigger(4052);
                } else {
                    AppAnalytics.logTrigger(4053);
                }

                return;
            }

            // If the pattern is on, verification alone turns it off. If it is off, the code falls
            // through to pattern creation below.
            if (SecurePrefs.isPatternUse()) {

                SecurePrefs.setPatternUse(false);
                ToastUtils.showToast(R.string.tip_close_success);

                AppAnalytics.logTrigger(4056);

                return;
            }

            // Pattern use is not switched on here; this only starts CreatePatternActivity with
            // request 10000.
            CreatePatternActivity.start(this, 10000);

            AppAnalytics.logTrigger(4057);

        }

    }

    @OnClick({R.id.modify_pwd_view,
            R.id.google_verify_item_view,
            R.id.deactivate_view,
            R.id.phone_verify_item_view,
            R.id.email_verify_item_view,
            R.id.telegram_item_view,
            R.id.anti_phishing_item_view})
    public void onClick(View view) {

        // With no cached member, every row click is ignored, including modify password and
        // deactivate.
        Members user = MemberSession.getInstance().getMember();
        if (user == null) {
            return;
        }

        switch (view.getId()) {

            case R.id.modify_pwd_view:
                ModifyPwdActivity.launchForResult(this, 10003);

                break;

            case R.id.google_verify_item_view:
                if (user.isApp_two_factor()) {
                    DisableVerifyGoogleActivity.start(this);
                } else {
                    EnableVerifyGoogleActivity.launch(this);
                }
                break;

            case R.id.phone_verify_item_view:
                if (user.isSms_two_factor()) {
                    DisableVerifyPhoneActivity.launch(this);
                } else {
                    EnableVerifyPhoneActivity.launch(this);
                }
                break;
            case R.id.email_verify_item_view:
                if (user.isEmail_two_factor()) {
                    DisableVerifyEmailActivity.start(this);
                } else {
                    EnableVerifyEmailActivity.launch(this);
                }
                break;

            case R.id.deactivate_view:
                startActivity(new Intent(this, DeactivateAccountActivity.class));
                break;

            case R.id.telegram_item_view: {

                if (telegramBindResult == null) {
                    return;
                }

                // The last name is joined to the first name with no separator, for example "B" and
                // "A" give "BA". The value stays "" when there is no bind object.
                String value = "";
                TelegramBindResult.TelegramBind telegramBind = telegramBindResult.getBind();
                if (telegramBind != null) {
                    value = telegramBind.getPlatform_last_name() + telegramBind.getPlatform_first_name();
                }

                // When bound, the joined name is passed for display. Otherwise the verify code is
                // passed, which RelateTelegramActivity formats into its bind link.
                RelateTelegramActivity.start(this, telegramBound, telegramBound ? value : telegramBindResult.getVerifycode());

                break;
            }

            case R.id.anti_phishing_item_view: {

                // Without two-factor enabled, the safety guide opens instead of either
                // anti-phishing screen.
                if(!user.isTwo_factors()){
                    SafetyGuideActivity.start(this);
                    return;
                }

                // Uses the same null-or-empty test as refreshState, so the row label and the
                // screen opened agree.
                if(user.getAnti_phishing_code()!=null && !user.getAnti_phishing_code().equals("")){
                    DisableAntiPhishingCodeActivity.Launcher.start(this);
                }else{
                    EnableAntiPhishingCodeActivity.Launcher.start(this);
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // The screen is first filled from cached state. The two requests then run on every resume,
        // not only on the first start.
        refreshState();

        MobileApi.instance.getAccountInfo().enqueue(new SafeCenterMembersCallback(this));
        MobileApi.instance.getTelegramVerifyCode().enqueue(new SafeCenterTelegramCallback(this));

    }

    public static void start(Context context) {

        Intent intent = new Intent(context, SafeCenterActivity.class);
        context.startActivity(intent);

    }

    public static void start(Fragment fragment) {

        // The fragment's host activity is used as the intent context, and the fragment itself
        // starts it.
        Intent intent = new Intent(fragment.getActivity(), SafeCenterActivity.class);
        fragment.startActivity(intent);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_safe_center;
    }

}
