/*
 * Injection factory for IxsafenNavigation. get reads a SchedulersProvider from its provider at
 * call time and hands it to provideNavigation, which delegates construction to
 * NavigationModule.INSTANCE. Nothing is cached here, so each get goes back to NavigationModule.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;
import com.ixsafen.javax.inject.Provider;

public final class IxsafenNavigationFactory implements Factory<IxsafenNavigation> {
    private final Provider<SchedulersProvider> schedulersProvider;

    public IxsafenNavigationFactory(Provider<SchedulersProvider> provider) {
        this.schedulersProvider = provider;
    }

    public static IxsafenNavigationFactory create(Provider<SchedulersProvider> provider) {
        return new IxsafenNavigationFactory(provider);
    }

    /**
     * Static so navigation can be built without a factory instance; the result passes through
     * Preconditions.checkProvided before it is returned.
     */
    public static IxsafenNavigation provideNavigation(SchedulersProvider schedulersProvider) {
        IxsafenNavigation createIxsafenNavigation = NavigationModule.INSTANCE.createIxsafenNavigation(schedulersProvider);
        Preconditions.checkProvided(createIxsafenNavigation);
        return createIxsafenNavigation;
    }

    /**
     * Reads the schedulers dependency on each call, so a provider that is swapped or scoped
     * elsewhere decides whether instances are shared.
     */
    @Override // com.ixsafen.javax.inject.Provider
    public IxsafenNavigation get() {
        return provideNavigation(this.schedulersProvider.get());
    }
}
