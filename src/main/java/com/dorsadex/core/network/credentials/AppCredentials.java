/*
 * Supplies the app key and the app secret that request signing reads.
 */
package com.dorsadex.core.network.credentials;

public interface AppCredentials {

    String getAppKey();

    String getAppSecret();
}
