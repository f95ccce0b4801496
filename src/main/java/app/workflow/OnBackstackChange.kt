/*
 * Navigation command for back-stack changes, carrying a snapshot list of screens.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Screen

internal data class OnBackstackChange(val backstackSnapshot: List<Screen>): NavigationCommand()
