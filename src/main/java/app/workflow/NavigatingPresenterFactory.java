/*
 * Injection factory that builds a NavigatingPresenter from a Navigator and a Tracker. get resolves
 * both from their providers at call time and constructs a new presenter every time. create wraps
 * the providers, and newInstance builds from values that are already resolved.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class NavigatingPresenterFactory implements Factory<NavigatingPresenter> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Tracker> trackerProvider;

    public NavigatingPresenterFactory(Provider<Navigator> provider, Provider<Tracker> provider2) {
        this.navigatorProvider = provider;
        this.trackerProvider = provider2;
    }

    public static NavigatingPresenter newInstance(Navigator navigator, Tracker tracker) {
        return new NavigatingPresenter(navigator, tracker);
    }

    public static NavigatingPresenterFactory create(Provider<Navigator> provider, Provider<Tracker> provider2) {
        return new NavigatingPresenterFactory(provider, provider2);
    }

    /**
     * No caching: two get calls produce two presenters, even if the providers return the same
     * Navigator and Tracker.
     */
    @Override // com.ixsafen.javax.inject.Provider
    public NavigatingPresenter get() {
        return newInstance(this.navigatorProvider.get(), this.trackerProvider.get());
    }
}
