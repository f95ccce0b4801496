/*
 * Supplies StepNavigator instances from a Navigator and a Tracker, each read from its own
 * Provider. The providers are only stored when the factory is made; get reads them and builds the
 * navigator through newInstance.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator;
import com.ixsafen.javax.inject.Provider;

public final class StepNavigatorFactory implements Factory<StepNavigator> {
   private final Provider<Navigator> navigatorProvider;
   private final Provider<Tracker> trackerProvider;

   public StepNavigatorFactory(Provider<Navigator> navigatorProvider, Provider<Tracker> trackerProvider) {
      this.navigatorProvider = navigatorProvider;
      this.trackerProvider = trackerProvider;
   }

   public static StepNavigator newInstance(Navigator navigator, Tracker tracker) {
      return new StepNavigator(navigator, tracker);
   }

   public static StepNavigatorFactory create(Provider<Navigator> navigatorProvider, Provider<Tracker> trackerProvider) {
      return new StepNavigatorFactory(navigatorProvider, trackerProvider);
   }

   @Override
   public StepNavigator get() {
      // Each call makes a new StepNavigator rather than reusing one.
      return newInstance(this.navigatorProvider.get(), this.trackerProvider.get());
   }
}
