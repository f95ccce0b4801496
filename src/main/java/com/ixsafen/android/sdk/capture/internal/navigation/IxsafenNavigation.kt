package com.ixsafen.android.sdk.capture.internal.navigation

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

/**
 * One navigation: the [navigator] that screens are sent through and the [navigationManagerHolder]
 * the hosting screen attaches its navigation manager to.
 */
class IxsafenNavigation(schedulersProvider: SchedulersProvider) {
    val navigationManagerHolder = NavigationManagerHolder()
    val navigator = Navigator(navigationManagerHolder, schedulersProvider.ui)
}
