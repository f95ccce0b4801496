/*
 * Dialog result listener tied to SettingActivity. confirm acts only when the first result value is
 * "text_item1". It then reports the push token, logs the member out, clears all web cookies, posts
 * a SignOutEvent and finishes the activity. cancel does nothing.
 */
package com.dorsadex.exchange.module.setting.activity;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.fpush.FcmTokenManager;
import com.dorsadex.exchange.module.voucher.event.SignOutEvent;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

class SignOutDialogListener implements BaseDialogFragment.DialogFragmentResultListener {
  final SettingActivity activity;

  SignOutDialogListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void cancel(String... result) {
  }

  @Override
  public void confirm(String... result) {
    // A null or empty first value returns without acting. An empty result array would throw
    // ArrayIndexOutOfBoundsException here.
    if (TextUtils.isEmpty(result[0])) {
      return;
    }
    switch (result[0]) {
      case "text_item1":
        try {
          FcmTokenManager.reportToken(1);
        } catch (Exception ignored) {
        }

        MemberSession.getInstance().logout();
        CookieManager.getInstance().removeAllCookie();
        EventBus.getDefault().post(new SignOutEvent());
        activity.finish();
        break;
      default:
        break;
    }
  }
}
