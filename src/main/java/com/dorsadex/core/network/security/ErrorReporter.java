package com.dorsadex.core.network.security;

import com.dorsadex.core.util.Logger;

/**
 * Logs errors the network layer swallows, and checks that an API type can be proxied.
 */
public abstract class ErrorReporter {

    public static void checkServiceMethods(Class<?> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces: " + service.getName());
        }
    }

    public static void report(Exception e) {
        Logger.error("network", e);
    }
}
