/*
 * Handles the version-check response. If the server build is not above this app's build, nothing
 * happens. A forced update always shows ApkUpdateActivity. An optional one shows only when no
 * reminder time is stored or the stored time has passed. Errors are ignored.
 */
package com.dorsadex.exchange.util;

import android.content.Context;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.ApkVersion;
import com.dorsadex.exchange.module.global.activity.ApkUpdateActivity;
import com.dorsadex.exchange.prefs.AppPrefs;

final class ApkUpdateChecker implements ResponseCallback<ApkVersion> {

    final Context context;

    ApkUpdateChecker(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(ApkVersion apkVersion) {
        // 2371 is the build number of this app version
        if (2371 >= apkVersion.getBuild()) {
            return;
        }
        if (apkVersion.isForce()) {
            // Clearing the key makes a later optional update prompt at once.
            AppPrefs.setUpgradeKey(0);
            ApkUpdateActivity.start(context, apkVersion);
        } else {
            // Each optional prompt stores the server's remind_time as the next deadline, and the
            // prompt stays hidden until currentTimeMillis passes it.
            if (AppPrefs.getUpgradeKey() <= 0) {
                AppPrefs.setUpgradeKey(apkVersion.getRemind_time());
                ApkUpdateActivity.start(context, apkVersion);
            } else if (System.currentTimeMillis() > AppPrefs.getUpgradeKey()) {
                AppPrefs.setUpgradeKey(apkVersion.getRemind_time());
                ApkUpdateActivity.start(context, apkVersion);
            }
        }
    }

    @Override
    public void onError(ReqError error) {

    }
}
