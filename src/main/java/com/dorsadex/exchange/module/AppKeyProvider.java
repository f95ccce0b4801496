/*
 * Supplies the network layer's AppCredentials by reading the app key and secret from SecurePrefs
 * on every call, so nothing is cached in this object.
 */
package com.dorsadex.exchange.module;

import com.dorsadex.core.network.credentials.AppCredentials;
import com.dorsadex.exchange.prefs.SecurePrefs;

/**
 * App 的 key 和 secret 的提供者
 */
class AppKeyProvider implements AppCredentials {

    final FApplication application;

    AppKeyProvider(FApplication application) {
        this.application = application;
    }

    @Override
    public String getAppKey() {
        return SecurePrefs.getAppKey();
    }

    @Override
    public String getAppSecret() {
        return SecurePrefs.getAppSecret();
    }
}
