/*
 * Injection factory for Navigator. get resolves an IxsafenNavigation from its provider and passes
 * it to provideNavigator, which delegates to NavigationModule.INSTANCE. IxsafenNavigationFactory
 * can supply that IxsafenNavigation, so the two chain from SchedulersProvider to IxsafenNavigation
 * to Navigator.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
    private final Provider<IxsafenNavigation> navigationProvider;

    public NavigatorFactory(Provider<IxsafenNavigation> provider) {
        this.navigationProvider = provider;
    }

    public static NavigatorFactory create(Provider<IxsafenNavigation> provider) {
        return new NavigatorFactory(provider);
    }

    /**
     * Static so the navigator can be built without a factory instance; the result passes through
     * Preconditions.checkProvided before it is returned.
     */
    public static Navigator provideNavigator(IxsafenNavigation ixsafenNavigation) {
        Navigator provideNavigator = NavigationModule.INSTANCE.provideNavigator(ixsafenNavigation);
        Preconditions.checkProvided(provideNavigator);
        return provideNavigator;
    }

    /**
     * Nothing is cached here; each call asks NavigationModule again with a freshly resolved
     * navigation.
     */
    @Override // com.ixsafen.javax.inject.Provider
    public Navigator get() {
        return provideNavigator(this.navigationProvider.get());
    }
}
