package com.ixsafen.javax.inject;

/** The SDK's relocated javax.inject Provider: hands out an instance of T. */
public interface Provider<T> {
    T get();
}
