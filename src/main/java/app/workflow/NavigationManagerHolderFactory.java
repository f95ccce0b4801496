/*
 * Obtains a NavigationManagerHolder for a given IxsafenNavigation through
 * NavigationModule.INSTANCE. The abstract class serves only as a static entry point.
 */
package app.workflow;

import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder;

public abstract class NavigationManagerHolderFactory implements Factory<NavigationManagerHolder> {
   public static NavigationManagerHolder provideNavigationManagerHolder(IxsafenNavigation navigation) {
      NavigationManagerHolder holder = NavigationModule.INSTANCE.provideNavigationManagerHolder(navigation);
      // Every holder passes this check before it is returned.
      Preconditions.checkProvided(holder);
      return holder;
   }
}
