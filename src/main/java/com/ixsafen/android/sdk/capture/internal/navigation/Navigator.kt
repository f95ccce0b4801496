package com.ixsafen.android.sdk.capture.internal.navigation

import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.NavigationManagerHolder
import io.reactivex.rxjava3.core.Scheduler

/**
 * Moves between screens from any thread: each command is handed to the UI thread, where the
 * [holder] runs it on the navigation manager attached there, or keeps it until one is.
 */
class Navigator(private val holder: NavigationManagerHolder, private val ui: Scheduler) {

    /** Shows [screen] on top of the screens there are. */
    fun navigateTo(screen: Screen) = execute { it.navigateTo(screen) }

    /** Goes back to [screen], dropping the screens above it; one not there replaces them all. */
    fun backTo(screen: Screen) = execute { it.backTo(screen) }

    private fun execute(command: (FragmentNavigationManager) -> Unit) {
        ui.scheduleDirect { holder.execute(command) }
    }
}
