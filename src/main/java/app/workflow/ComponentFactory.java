/*
 * Injection factory that builds a Component from five providers. get() pulls one value from each
 * provider in the order context, config, session, navigator, tracker. It hands them to the static
 * create overload, which calls the Component constructor. The other create overload only wraps the
 * providers in a new factory.
 */
package app.workflow;

import android.content.Context;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class ComponentFactory implements Factory<Component> {
  private final Provider<Context> contextProvider;

  private final Provider<Config> configProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Tracker> trackerProvider;

  public ComponentFactory(Provider<Context> contextProvider, Provider<Config> configProvider,
      Provider<Session> sessionProvider, Provider<Navigator> navigatorProvider,
      Provider<Tracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call asks every provider again and builds a new Component, and nothing is cached here.
   */
  @Override public Component get() {
    return ComponentFactory.create(contextProvider.get(),
        configProvider.get(),
        sessionProvider.get(),
        navigatorProvider.get(),
        trackerProvider.get());
  }

  /**
   * The overload taking providers returns a factory, while the overload taking plain values
   * returns the Component itself.
   */
  public static ComponentFactory create(Provider<Context> contextProvider,
      Provider<Config> configProvider, Provider<Session> sessionProvider,
      Provider<Navigator> navigatorProvider, Provider<Tracker> trackerProvider) {
    return new ComponentFactory(contextProvider, configProvider, sessionProvider, navigatorProvider,
        trackerProvider);
  }

  /** Proxies  {@link Component#Component(Context, Config, Session, Navigator, Tracker)}. */
  public static Component create(Context context, Config config, Session session,
      Navigator navigator, Tracker tracker) {
    return new Component(context, config, session, navigator, tracker);
  }
}
