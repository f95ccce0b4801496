/*
 * Forwards each back-stack change of one child FragmentManager to a callback, passing the current
 * entry count.
 */
package app.workflow

import androidx.fragment.app.FragmentManager

internal class BackStackChangeListener(
    private val screenBackStackChanged: (Int) -> Unit,
    private val childFragmentManager: FragmentManager
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        screenBackStackChanged(childFragmentManager.backStackEntryCount)
    }
}
