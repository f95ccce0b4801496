/*
 * Navigation command for a back press, carrying a screen-list snapshot.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Screen

internal data class OnBackPressed(val backstackSnapshot: List<Screen>): NavigationCommand()
