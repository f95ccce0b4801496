/*
 * Security settings hub that shows the on or off state of three two-factor methods, a Telegram
 * link and two local locks, and routes taps to the screens that change them. onResume redraws from
 * cached data, then redraws again after fresh member and Telegram data arrive from the server.
 * Both lock switches first send the user through password verification with request code 10002,
 * and onActivityResult applies the change. The fingerprintFlow flag is the state shared between
 * the tap and the result.
 */
package com.velravo.exchange.module.safe.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.biometric.BiometricHelper;
import com.velravo.exchange.lib.prefs.SafePrefs;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.util.ToastUtils;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.manager.UserManager;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.bean.Members;
import com.velravo.exchange.module.bean.TelegramBindResult;
import com.velravo.exchange.module.login.activity.ResetPwdSuccessActivity;
import com.velravo.exchange.module.safe.widget.SafeItemView;
import com.velravo.exchange.module.setting.widget.SettingItemView;
import com.dorsadex.exchange.R;

public class SafeCenterActivity extends FBaseActivity {
  @BindView(R.id.km) SettingItemView emailVerifyItemView;
  @BindView(R.id.ko) SettingItemView googleVerifyItemView;
  @BindView(R.id.kq) SettingItemView phoneVerifyItemView;
  @BindView(R.id.kl) SettingItemView telegramItemView;

  @BindView(R.id.dm) CustomTitleBar customTitleBar;

  @BindView(R.id.kp) SafeItemView safePItemView;
  @BindView(R.id.kn) SafeItemView safeFItemView;

  /**
   * applyLocale dereferences this without a check, so it must be set before the first onResume.
   */
  private BiometricHelper biometricHelper;

  /**
   * Latest reply from the Telegram info request. It stays null until the first reply arrives, and
   * until then taps on the Telegram row do nothing.
   */
  private TelegramBindResult telegramBindResult;

  /**
   * True when the reply carries an empty or null verify code; it is passed to
   * RelateTelegramActivity as its mode flag.
   */
  private boolean telegramUnbound; //telegram是否已经关联
  /**
   * Records which switch opened password verification, because both use request code 10002 and the
   * result alone cannot tell them apart.
   */
  private boolean fingerprintFlow; //由指纹开关进入

  public static void start(Fragment fragment) {
    Intent intent = new Intent(fragment.n(), SafeCenterActivity.class);
    fragment.startActivity(intent);
  }

  @Override protected void initData() {
    biometricHelper = new BiometricHelper(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.b2;
  }

  @Override protected void onResume() {
    super.onResume();
    // Draws from the cached members first so the rows fill at once, then again after a fresh copy
    // arrives; a failed request leaves the cached state on screen.
    applyLocale();
    UserApi.ApiManager.getMembers().enqueue(new HttpCallback<Members>() {
      @Override
      public void onSuccess(Members members) {
        UserManager.getInstance().setMembers(members);
        applyLocale();
      }

      @Override
      public void onError(ReqError error) {
      }
    });
    UserApi.ApiManager.getTelegramBindInfo().enqueue(new HttpCallback<TelegramBindResult>() {
      @Override
      public void onSuccess(TelegramBindResult data) {
        telegramBindResult = data;
        telegramUnbound = TextUtils.isEmpty(data.getVerifycode());
        telegramItemView.getMineItemRTv().setText(telegramUnbound ? R.string.jz : R.string.jy);
      }

      @Override
      public void onError(ReqError error) {
      }
    });
  }

  /**
   * Syncs the rows with the current state. The fingerprint row appears only where biometrics are
   * supported, both switches mirror the stored lock flags, and the three two-factor rows are
   * skipped while no member data is cached.
   */
  private void applyLocale() {
    if (biometricHelper.isSupported()) {
      safeFItemView.setVisibility(View.VISIBLE);
      safeFItemView.getSwitchButton().setChecked(SafePrefs.isFingerprintLockOn());
    } else {
      safeFItemView.setVisibility(View.GONE);
    }
    safePItemView.getSwitchButton().setChecked(SafePrefs.isPatternLockOn());

    Members members = UserManager.getInstance().getMembers();
    if (members == null) return;
    googleVerifyItemView.getMineItemRTv().setText(members.isApp_two_factor() ? R.string.jz : R.string.jy);
    phoneVerifyItemView.getMineItemRTv().setText(members.isSms_two_factor() ? R.string.jz : R.string.jy);
    emailVerifyItemView.getMineItemRTv().setText(members.isEmail_two_factor() ? R.string.jz : R.string.jy);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 10003 is the password-change result; only an explicit isOk of true opens the success screen
    // and closes this one.
    if (requestCode == 10003) {
      if (data == null) return;
      boolean flag = data.getBooleanExtra("isOk", false);
      if (!flag) return;
      ResetPwdSuccessActivity.start(this, true);
      finish();
      return;
    }
    // 10001 flips the stored fingerprint flag and shows it on the switch, whatever the result code
    // or data.
    if (requestCode == 10001) {
      SafePrefs.setFingerprintLockOn(!SafePrefs.isFingerprintLockOn());
      safeFItemView.getSwitchButton().setChecked(SafePrefs.isFingerprintLockOn());
      return;
    }

    // 10002 returns from password verification, and nothing changes unless ok is true.
    if (requestCode == 10002) {
      if (data == null) return;
      boolean ok = data.getBooleanExtra("ok", false);
      if (!ok) return;
      if (fingerprintFlow) {
        // The toast is picked from the value before the toggle, so a lock that is on shows
        // R.string.e7 and is then switched off.
        ToastUtils.show(SafePrefs.isFingerprintLockOn() ? R.string.e7 : R.string.e8);
        SafePrefs.setLastUnlockTime(System.currentTimeMillis());
        SafePrefs.setFingerprintLockOn(!SafePrefs.isFingerprintLockOn());
        safeFItemView.getSwitchButton().setChecked(SafePrefs.isFingerprintLockOn());
      } else {
        // The pattern lock turns off at once, but turning it on needs a new pattern from
        // CreatePatternActivity under request code 10000, which this method has no branch for.
        if (SafePrefs.isPatternLockOn()) {
          SafePrefs.setPatternLockOn(false);
          ToastUtils.show(R.string.e7);
        } else {
          CreatePatternActivity.start(this, 10000);
        }
      }
      return;
    }
  }

  @Override protected void initViews() {
    customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
    // These taps only note which switch was used and open password verification; the stored lock
    // state changes later, in onActivityResult.
    safePItemView.getSwitchButton().setOnClickListener(v -> {
      fingerprintFlow = false;
      VerifyPwdActivity.start(this, 10002);
    });
    safeFItemView.getSwitchButton().setOnClickListener(v -> {
      fingerprintFlow = true;
      VerifyPwdActivity.start(this, 10002);
    });
  }

  @OnClick({ R.id.kk, R.id.ko, R.id.kq, R.id.km, R.id.kl })
  public void onClick(View v) {
    // No row reacts until member data is cached, including the password and Telegram rows, which
    // do not read it.
    Members members = UserManager.getInstance().getMembers();
    if (members == null) return;
    switch (v.getId()) {
      case R.id.kk:
        ModifyPwdActivity.start(this, 10003);
        break;
      case R.id.ko:
        // Each two-factor row opens the disable screen when its method is on and the enable screen
        // when it is off.
        if (members.isApp_two_factor()) {
          DisableVerifyGoogleActivity.start(this);
        } else {
          EnableVerifyGoogleActivity.start(this);
        }
        break;
      case R.id.kq:
        if (members.isSms_two_factor()) {
          DisableVerifyPhoneActivity.start(this);
        } else {
          EnableVerifyPhoneActivity.start(this);
        }
        break;
      case R.id.km:
        if (members.isEmail_two_factor()) {
          DisableVerifyEmailActivity.start(this);
        } else {
          EnableVerifyEmailActivity.start(this);
        }
        break;
      case R.id.kl:
        if (telegramBindResult == null) return;
        TelegramBindResult.TelegramBind telegramBind = telegramBindResult.getBind();
        // The name is the last name followed by the first name with no separator, so a last name B
        // and a first name A give BA; with no bind record the name is empty.
        String telegramParam = telegramBind != null ? telegramBind.getPlatform_last_name() + telegramBind.getPlatform_first_name() : "";
        // In the true mode the next screen receives the name; otherwise it receives the verify
        // code as its parameter.
        RelateTelegramActivity.start(this, telegramUnbound, telegramUnbound ? telegramParam : telegramBindResult.getVerifycode());
        break;
      default:
        break;
    }
  }
}
