package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.IxsafenNavigation
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

object NavigationModule {
    /**
     * Each call builds a new IxsafenNavigation. The providers below take that instance, so the
     * holder and the navigator come from the same object.
     */
    fun createIxsafenNavigation(schedulersProvider: SchedulersProvider) = IxsafenNavigation(schedulersProvider)

    fun provideNavigationManagerHolder(ixsafenNavigation: IxsafenNavigation): NavigationManagerHolder {
        return ixsafenNavigation.navigationManagerHolder
    }

    fun provideNavigator(ixsafenNavigation: IxsafenNavigation): Navigator {
        return ixsafenNavigation.navigator
    }
}
