/*
 * Credentials implementation whose key and secret are both empty strings.
 */
package com.dorsadex.core.network.credentials;

public class DefaultAppCredentials implements AppCredentials{
    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public String getAppSecret() {
        return "";
    }
}
