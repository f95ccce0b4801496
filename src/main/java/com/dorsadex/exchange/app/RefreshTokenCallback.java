/*
 * Handles a refresh request started by SessionRefreshCallback, and a non-null success stores the
 * new access and refresh tokens. Error code 2001 logs the member out and starts MainActivity from
 * the application context, then requireLogin opens the login screen. FLAG_ACTIVITY_NEW_TASK is
 * required because that context is not an activity, and CLEAR_TASK drops the old screens. Other
 * errors are ignored.
 */
package com.dorsadex.exchange.app;

import android.content.Intent;

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.AppToken;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.prefs.SecurePrefs;

class RefreshTokenCallback implements ResponseCallback<AppToken> {

    final SessionRefreshCallback refresher;

    RefreshTokenCallback( SessionRefreshCallback refresher) {
        this.refresher=refresher;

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
            Intent intent = new Intent(AppContext.getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppContext.getContext().startActivity(intent);
            MemberSession.getInstance().requireLogin();
        }

    }
}
