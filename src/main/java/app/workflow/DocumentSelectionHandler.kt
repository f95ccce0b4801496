package app.workflow

import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator

/**
 * Shows the document selection of a document task: the types the task takes for its first
 * country.
 */
internal class DocumentSelectionHandler(
    private val documentConfigurationManager: DocumentConfigurationManager,
    private val documentTypesSource: DocumentTypesSource,
    private val navigator: Navigator,
    private val tracker: Tracker
) {
    /** Shows the selection, or returns false when the task names no document to choose. */
    fun showSelection(task: UploadDocument): Boolean {
        val documents = task.supportedDocs.entries.firstOrNull() ?: return false
        navigator.navigateTo(DocumentSelectionScreen(documents.key, documents.value))
        return true
    }
}
