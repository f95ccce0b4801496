package app.workflow

import com.ixsafen.android.sdk.capture.common.permissions.RuntimePermissionsManager
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment.RestrictedDocumentSelectionResult
import java.util.UUID

/**
 * The capture session of the task on screen: its files are named with [id]; the document chosen
 * for it and the sides of it taken so far.
 */
internal class Session(
    private val navigator: Navigator,
    private val runtimePermissionsManager: RuntimePermissionsManager
) {
    var id = ""
        private set
    var documentSides = 0
    var chosenDocument: RestrictedDocumentSelectionResult.Completed? = null

    /** A new session, for a task now on screen. */
    fun start() {
        id = UUID.randomUUID().toString()
        documentSides = 0
        chosenDocument = null
    }
}
