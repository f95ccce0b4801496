package app.workflow

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.ui.CaptureCheckScreen
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.capture.ui.camera.capture.flow.ScreenConfig
import com.ixsafen.android.sdk.capture.ui.restricteddocument.host.RestrictedDocumentHostFragment.RestrictedDocumentSelectionResult
import com.ixsafen.api.client.data.DocSide
import java.io.File

/**
 * The steps of a document task: the document is chosen on the selection, the camera permitted,
 * then its sides are taken (a passport's or visa's photo page; a card's front and back), each
 * followed by its check screen.
 */
internal class DocumentStepHandler(
    private val navigator: Navigator,
    private val session: Session,
    private val documentSelectionHandler: DocumentSelectionHandler,
    private val documentTypesListener: DocumentTypesListener
) {
    /** The document chosen for the task on screen, or null. */
    val chosenDocumentType get() = session.chosenDocument?.documentType

    /** The sides of the chosen document: one for a passport or visa (their one overlay), else two. */
    val sides get() = if (chosenDocumentType in listOf(DocumentType.PASSPORT, DocumentType.VISA)) 1 else 2

    /** The task's documents are the ones its selection offers. */
    fun onTaskShown(task: UploadDocument) = documentTypesListener.onDocumentTypesChanged(task.supportedDocs)

    /**
     * The task's button: until a document is chosen, the selection shows and this returns true;
     * false when the camera is to start.
     */
    fun onCaptureRequested(task: UploadDocument): Boolean =
        session.chosenDocument == null && documentSelectionHandler.showSelection(task)

    /** The chosen document's front is the capture the permissions screen asks the camera for. */
    fun onDocumentSelected(result: DocumentSelectionFragmentResult) {
        navigator.navigateTo(PermissionsScreen(CaptureStepDataBundle(CaptureType.DOCUMENT, result.documentType,
            result.countryCode, DocumentFormat.CARD, DocSide.FRONT)))
    }

    /** The camera is permitted for [capture]: its document is kept as the one chosen. */
    fun onCameraPermitted(capture: CaptureStepDataBundle) {
        session.chosenDocument = RestrictedDocumentSelectionResult.Completed(capture.documentType, capture.countryCode)
        navigator.backTo(EmptyScreen)
    }

    /**
     * Keeps a side as the session's file in [directory] (IXSAFEN_DL_IMG_1_ front, IXSAFEN_DL_IMG_2_
     * back) and shows its check screen; true once all its sides are taken.
     */
    fun onSideCaptured(jpeg: ByteArray, directory: File): Boolean {
        session.documentSides++
        File(directory, "IXSAFEN_DL_IMG_${session.documentSides}_${session.id}.jpg").writeBytes(jpeg)
        showCaptureCheck()
        return session.documentSides == sides
    }

    /**
     * The check screen of the side just taken (side n of the document's sides), with the overlay
     * of the document chosen on the document selection; none when the task names no document.
     */
    private fun showCaptureCheck() {
        val chosen = session.chosenDocument ?: return
        val side = if (session.documentSides == 1) DocSide.FRONT else DocSide.BACK
        val document = CaptureStepDataBundle(CaptureType.DOCUMENT, chosen.documentType, chosen.countryCode, DocumentFormat.CARD, side)
        navigator.navigateTo(CaptureCheckScreen(side.apiValue, ScreenConfig.Check(document, ScreenConfig.FlowProgress(session.documentSides, sides))))
    }
}
