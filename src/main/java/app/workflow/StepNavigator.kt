package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

/**
 * The moves between the workflow's screens: loading (the root) while the run loads or a capture
 * uploads, the task (an empty container under the task's texts), the screens of a step.
 */
internal class StepNavigator(
    private val navigator: Navigator,
    private val tracker: Tracker
) {
    fun showLoading() = navigator.backToRoot()

    fun showTask() = navigator.navigateTo(EmptyScreen)

    /** Back to the task from the screens of its step. */
    fun backToTask() = navigator.backTo(EmptyScreen)

    fun showStep(screen: Screen) = navigator.navigateTo(screen)
}
