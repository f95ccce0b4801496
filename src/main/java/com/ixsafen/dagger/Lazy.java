package com.ixsafen.dagger;

/** The SDK's relocated dagger.Lazy: a value computed on the first get() and the same after. */
public interface Lazy<T> {
    T get();
}
