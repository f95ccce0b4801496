/*
 * Callback for an ApkVersion request tied to SettingActivity. On success it stores the response in
 * activity.apkVersion and sets a left and a right drawable on the text view from
 * aboutItemView.getMineItemRTv(). An error is ignored, which leaves both untouched.
 */
package com.dorsadex.exchange.module.setting.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.ApkVersion;

class ApkVersionCallback implements ResponseCallback<ApkVersion> {
  final SettingActivity activity;

  ApkVersionCallback(SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(ReqError errorInfo) {
  }

  @Override
  public void onSuccess(ApkVersion response) {
    activity.apkVersion = response;
    // Mark the "about" item with a badge when a version is available
    activity.aboutItemView.getMineItemRTv().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.mipmap_7f0e001a, 0, R.drawable.drawable_7f080056, 0);
  }
}
