package com.dorsadex.core.network.security;

import javax.net.ssl.HostnameVerifier;

import okhttp3.internal.tls.OkHostnameVerifier;

public abstract class HostnameVerifierFactory {

    public static HostnameVerifier createVerifier() {
        return (hostname, session) -> {
            // Acceptance needs both the OkHttp hostname match and a session that is still valid.
            boolean result = OkHostnameVerifier.INSTANCE.verify(hostname, session);
            boolean valid = session.isValid();
            return valid && result;
        };
    }
}
