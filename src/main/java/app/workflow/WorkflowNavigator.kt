package app.workflow

import androidx.fragment.app.FragmentManager
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager

/**
 * Watches the workflow's screen backstack while [start]ed: after each change the current screens
 * go to [onBackstackChange] and the entry count to [shouldShowBackButton].
 */
internal class WorkflowNavigator(
    private val fragmentNavigationManager: FragmentNavigationManager,
    private val onBackstackChange: (List<Screen>) -> Unit,
    childFragmentManager: FragmentManager,
    private val shouldShowBackButton: (Int) -> Unit
) {
    private val backstack = FragmentBackstackHolder(childFragmentManager, BackStackChangeListener({ count ->
        shouldShowBackButton(count)
        onBackstackChange(fragmentNavigationManager.currentScreensSnapshot)
    }, childFragmentManager))

    fun start() = backstack.fragmentManager.addOnBackStackChangedListener(backstack.backstackListener)

    fun stop() = backstack.fragmentManager.removeOnBackStackChangedListener(backstack.backstackListener)
}
