/*
 * Handles the token refresh started when the app comes to the foreground. A non-null success
 * stores the new access and refresh tokens. Error code 2001 logs the member out, restarts
 * MainActivity as a fresh task and finishes the activity that triggered the refresh. requireLogin
 * then opens the login screen, because logout has cleared the logged-in flag. Other errors are
 * ignored.
 */
package com.dorsadex.exchange.app;

import android.app.Activity;
import android.content.Intent;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.AppToken;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.prefs.SecurePrefs;

class LoginTokenCallback implements ResponseCallback<AppToken> {
    final ActivityLifecycleListener lifecycle;
    final Activity activity;
    LoginTokenCallback( ActivityLifecycleListener lifecycle, Activity activity) {
        this.lifecycle=lifecycle;
        this.activity=activity;
    }

    @Override
    public void onSuccess(AppToken appToken) {
        if(appToken==null){
            return;
        }
        SecurePrefs.setAccessToken(appToken.getToken());
        SecurePrefs.setRefreshToken(appToken.getRefresh_token());
    }

    @Override
    public void onError(ReqError reqError) {
        if(reqError.getCode()==2001) {
            //退出登录
            MemberSession.getInstance().logout();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
            MemberSession.getInstance().requireLogin();
        }

    }
}
