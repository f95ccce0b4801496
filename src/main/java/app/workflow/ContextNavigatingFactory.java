/*
 * Injection factory that builds a ContextNavigationHandler from a Context and a Navigator. get
 * pulls each dependency from its own Provider at call time and constructs a new handler every
 * time, without caching. create only wraps the two providers, and newInstance builds directly from
 * values that are already resolved.
 */
package app.workflow;

import android.content.Context;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class ContextNavigatingFactory implements Factory<ContextNavigationHandler> {
    private final Provider<Context> contextProvider;
    private final Provider<Navigator> navigatorProvider;

    public ContextNavigatingFactory(Provider<Context> provider, Provider<Navigator> provider2) {
        this.contextProvider = provider;
        this.navigatorProvider = provider2;
    }

    public static ContextNavigationHandler newInstance(Context context, Navigator navigator) {
        return new ContextNavigationHandler(context, navigator);
    }

    public static ContextNavigatingFactory create(Provider<Context> provider, Provider<Navigator> provider2) {
        return new ContextNavigatingFactory(provider, provider2);
    }

    /**
     * Dependencies are resolved here, not in the constructor, so the providers may be wired before
     * their values exist.
     */
    @Override // com.ixsafen.javax.inject.Provider
    public ContextNavigationHandler get() {
        return newInstance(this.contextProvider.get(), this.navigatorProvider.get());
    }
}
