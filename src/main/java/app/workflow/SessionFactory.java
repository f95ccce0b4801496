/*
 * Supplies Session instances from a Navigator and a RuntimePermissionsManager, each held behind
 * its own Provider. create mirrors the constructor and only stores the providers. get reads both
 * providers and builds the Session through newInstance.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager;
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class SessionFactory implements Factory<Session> {
   private final Provider<Navigator> navigatorProvider;
   private final Provider<RuntimePermissionsManager> runtimePermissionsManagerProvider;

   public SessionFactory(Provider<Navigator> navigatorProvider, Provider<RuntimePermissionsManager> runtimePermissionsManagerProvider) {
      this.navigatorProvider = navigatorProvider;
      this.runtimePermissionsManagerProvider = runtimePermissionsManagerProvider;
   }

   public static SessionFactory create(Provider<Navigator> navigatorProvider, Provider<RuntimePermissionsManager> runtimePermissionsManagerProvider) {
      return new SessionFactory(navigatorProvider, runtimePermissionsManagerProvider);
   }

   public static Session newInstance(Navigator navigator, RuntimePermissionsManager runtimePermissionsManager) {
      return new Session(navigator, runtimePermissionsManager);
   }

   @Override
   public Session get() {
      // The Navigator is read before the permissions manager, matching the Session constructor
      // order. Each call returns a new Session.
      return newInstance(this.navigatorProvider.get(), this.runtimePermissionsManagerProvider.get());
   }
}
