/*
 * Adds a Navigator shortcut that navigates back to LoadingScreen.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator

internal fun Navigator.backToRoot() {
    return this.backTo(LoadingScreen)
}
