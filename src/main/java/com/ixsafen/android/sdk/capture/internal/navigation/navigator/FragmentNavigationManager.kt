package com.ixsafen.android.sdk.capture.internal.navigation.navigator

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/**
 * Shows screens in the view [fragmentContainerViewId] of [fragmentManager]: each screen is one
 * entry of the fragment back stack, so the stack of screens and the fragments' stay in step.
 * [hostFragment] is the screen holding the container; its lifecycle says when the manager may act.
 */
class FragmentNavigationManager(
    val hostFragment: LifecycleOwner,
    private val fragmentManager: FragmentManager,
    private val fragmentContainerViewId: Int
) {
    private val screens = mutableListOf<Screen>()

    /** The screens in the stack, the one on view last. */
    val currentScreensSnapshot: List<Screen>
        get() = screens.toList()

    fun navigateTo(screen: Screen) {
        fragmentManager.beginTransaction()
            .replace(fragmentContainerViewId, screen.createFragment(), screen.toString())
            .addToBackStack(screen.toString())
            .commit()
        fragmentManager.executePendingTransactions()
        screens.add(screen)
    }

    /**
     * Pops the screens above the last [screen] in the stack. A screen not in the stack replaces
     * the whole stack, as its only screen.
     */
    fun backTo(screen: Screen) {
        val index = screens.lastIndexOf(screen)
        if (index == -1) {
            if (screens.isNotEmpty()) {
                fragmentManager.popBackStackImmediate(entryOf(0), FragmentManager.POP_BACK_STACK_INCLUSIVE)
                screens.clear()
            }
            navigateTo(screen)
            return
        }
        fragmentManager.popBackStackImmediate(entryOf(index), 0)
        screens.subList(index + 1, screens.size).clear()
    }

    /** The back stack entry of the screen at [index]: the screens' entries are the top ones. */
    private fun entryOf(index: Int): Int =
        fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - screens.size + index).id
}
