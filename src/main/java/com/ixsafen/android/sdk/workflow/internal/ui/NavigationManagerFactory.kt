/*
 * Creates a new FragmentNavigationManager on each call. It places screens through the fragment's
 * child fragment manager into the fragment_container view.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager

internal class NavigationManagerFactory(
    private val fragment: WorkflowFragment
) : () -> FragmentNavigationManager {
    override fun invoke() = FragmentNavigationManager(
        hostFragment = fragment,
        fragmentManager = fragment.childFragmentManager,
        fragmentContainerViewId = R.id.fragment_container
    )
}
