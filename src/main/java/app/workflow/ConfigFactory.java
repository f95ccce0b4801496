/*
 * Builds Config objects from a Navigator, a Tracker and a Session, each drawn from its own
 * Provider. The constructor and create only store the three providers. get pulls one value from
 * each and passes them to newInstance, which calls the Config constructor with the arguments in
 * the same order.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class ConfigFactory implements Factory<Config> {
   private final Provider<Navigator> navigatorProvider;
   private final Provider<Tracker> trackerProvider;
   private final Provider<Session> sessionProvider;

   public ConfigFactory(Provider<Navigator> navigatorProvider, Provider<Tracker> trackerProvider, Provider<Session> sessionProvider) {
      this.navigatorProvider = navigatorProvider;
      this.trackerProvider = trackerProvider;
      this.sessionProvider = sessionProvider;
   }

   public static ConfigFactory create(Provider<Navigator> navigatorProvider, Provider<Tracker> trackerProvider, Provider<Session> sessionProvider) {
      return new ConfigFactory(navigatorProvider, trackerProvider, sessionProvider);
   }

   public static Config newInstance(Navigator navigator, Tracker tracker, Session session) {
      return new Config(navigator, tracker, session);
   }

   @Override
   public Config get() {
      // Each call makes a new Config; whether its parts are shared depends on what the providers
      // return.
      return newInstance(this.navigatorProvider.get(), this.trackerProvider.get(), this.sessionProvider.get());
   }
}
