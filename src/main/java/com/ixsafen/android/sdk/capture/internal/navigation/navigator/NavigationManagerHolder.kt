package com.ixsafen.android.sdk.capture.internal.navigation.navigator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Holds the navigation manager of the screen on view. A manager is attached while its host is
 * resumed, so fragments are never changed after the host saved its state; commands given while
 * none is attached wait, in order, for the next one.
 */
class NavigationManagerHolder {
    private var navigationManager: FragmentNavigationManager? = null
    private val pending = ArrayDeque<(FragmentNavigationManager) -> Unit>()

    /** Attaches [manager] whenever its host is resumed, until the host is destroyed. */
    fun attach(manager: FragmentNavigationManager) {
        manager.hostFragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    navigationManager = manager
                    while (pending.isNotEmpty()) {
                        pending.removeFirst()(manager)
                    }
                }
                Lifecycle.Event.ON_PAUSE -> navigationManager = null
                else -> {}
            }
        })
    }

    internal fun execute(command: (FragmentNavigationManager) -> Unit) {
        val manager = navigationManager
        if (manager == null) {
            pending.addLast(command)
        } else {
            command(manager)
        }
    }
}
