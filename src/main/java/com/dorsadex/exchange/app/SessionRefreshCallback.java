/*
 * Whatever value it receives, reads the stored refresh token and, if it is non-empty, enqueues a
 * refresh request whose reply RefreshTokenCallback handles; with no token it does nothing.
 */
package com.dorsadex.exchange.app;

import android.text.TextUtils;

import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.prefs.SecurePrefs;

class SessionRefreshCallback implements Callback<String> {
    final MarketDataManager appState;
    SessionRefreshCallback(MarketDataManager appState) {
        this.appState=appState;
    }

    @Override
    public void onResult(String value) {
        String rf_token= SecurePrefs.getRefreshToken();
        if(!TextUtils.isEmpty(rf_token)){
            //刷新令牌
            MobileApi.instance.refreshAuthToken(rf_token)
                    .enqueue(new RefreshTokenCallback( this));
        }
    }
}
