package com.ixsafen.dagger;

/** The SDK's relocated dagger.MembersInjector: sets an instance's injected members. */
public interface MembersInjector<T> {
    void injectMembers(T instance);
}
