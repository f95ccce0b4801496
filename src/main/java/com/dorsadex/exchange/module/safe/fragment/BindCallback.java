/*
 * Handles the server reply to the bind request that step three's handleNext sends. Either outcome
 * closes the loading dialog. On success it marks the cached member as having app two-factor
 * enabled, shows a success toast, logs an analytics trigger and finishes the host activity. If no
 * member is cached, all of that is skipped.
 */
package com.dorsadex.exchange.module.safe.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.AppAnalytics;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Members;

class BindCallback implements ResponseCallback<String> {
  final VerifyGoogleStep3Fragment fragment;

  BindCallback(VerifyGoogleStep3Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String t) {
              fragment.dismissDialog();
              Members member = MemberSession.getInstance().getMember();
              if (member == null)
                  return;
              member.setApp_two_factor(true);
              ToastUtils.showToast(R.string.app_verify_success);
              AppAnalytics.logTrigger(4044);
              fragment.activity.finish();
  }

  @Override
  public void onError(ReqError error) {
      fragment.dismissDialog();
  }
}
