/*
 * Uploads one capture session's document-liveness files (front image, back image and video) and
 * then creates a document from the media ids the server returns, reporting the outcome to
 * fileUploadListener. uploadDocLivenessFiles is the entry point: it checks the session folder,
 * builds one upload per file found, zips them, keeps the non-null media ids and chains
 * createDocument. Each successful upload also writes its media id into one shared
 * DocumentLivenessResponse, which is handed to the listener once creation succeeds. The work runs
 * on the io scheduler and results arrive on the ui scheduler, with each subscription held so that
 * stop() can cancel it.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document.liveness

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.document.DocumentMediaType
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.android.sdk.capture.utils.plusAssign
import com.ixsafen.api.client.data.DocSide
import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import com.ixsafen.api.client.exception.TokenExpiredException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

internal class DocumentLivenessService(
    private val apiService: IxsafenApiService,
    private val schedulersProvider: SchedulersProvider
) {

    var fileUploadListener: FileUploadListener? = null

    /**
     * Holds every subscription started by uploadDocLivenessFiles so that stop() can cancel uploads
     * that are still running.
     */
    private val compositeRequestSubscription: CompositeDisposable by lazy { CompositeDisposable() }

    private fun binaryUploadRequest(
        imageFile: File,
        fileType: String,
        mediaType: DocumentMediaType,
        docSide: DocSide?,
        docType: DocumentType?
    ): Single<DocumentMediaUploadResponse> {
        // readBytes loads the whole file into memory as soon as the request is built, which
        // happens while the chain is assembled on the caller's thread, not when it is subscribed
        // on io.
        return apiService.uploadDocumentMedia(
            imageFile.name, fileType, mediaType, docSide, docType,
            imageFile.readBytes(), null
        )
    }

    private fun binaryUploads(
        capturedFilesDir: File,
        sessionId: String,
        documentLivenessResponse: DocumentLivenessResponse,
        docType: DocumentType?
    ): Single<List<String>> {
        // zip emits only after every upload succeeds; the first failing upload fails the whole
        // chain, and that error goes to onFilesUploadRequestFailed.
        return Single.zip(
            collectCapturedFiles(capturedFilesDir, sessionId, documentLivenessResponse, docType)
        ) { responses ->
            responses.toBinaryUploadList()
        }.map { responses ->
            responses.uploadedDocumenResponse()
        }
    }

    private fun collectCapturedFiles(
        capturedFilesDir: File,
        sessionId: String,
        documentLivenessResponse: DocumentLivenessResponse,
        docType: DocumentType?
    ): List<Single<DocumentMediaUploadResponse>> {
        // Each prefix selects one media kind; a kind with no matching file is simply left out of
        // the upload list.
        val frontFile: File? = capturedFilesDir.findFileByPrefix("IXSAFEN_DL_IMG_1_", sessionId)
        val backFile: File? = capturedFilesDir.findFileByPrefix("IXSAFEN_DL_IMG_2_", sessionId)
        val videoFile: File? = capturedFilesDir.findFileByPrefix("IXSAFEN_DL_VID_", sessionId)

        return mutableListOf<Single<DocumentMediaUploadResponse>>().apply {
            frontFile?.let { frontSideFile ->
                val frontSideUpload = binaryUploadRequest(
                    frontSideFile, "image/*", DocumentMediaType.DOCUMENT_PHOTO, DocSide.FRONT, docType
                ).doOnSuccess { documentLivenessResponse.frontSide = it.mediaId }
                this += frontSideUpload
            }

            backFile?.let { backSideFile ->
                val backSideUpload = binaryUploadRequest(
                    backSideFile, "image/*", DocumentMediaType.DOCUMENT_PHOTO, DocSide.BACK, docType
                ).doOnSuccess { documentLivenessResponse.backSide = it.mediaId }
                this += backSideUpload
            }

            videoFile?.let { videoFile ->
                this += binaryUploadRequest(
                    videoFile, "video/mp4", DocumentMediaType.DOCUMENT_LIVENESS_VIDEO, docSide = null, docType = docType
                ).doOnSuccess { documentLivenessResponse.video = it.mediaId }
            }
        }
    }

    private fun documentCreationTask(documentUuids: List<String>): Single<DocumentCreateResponse> {
        return apiService.createDocument(documentUuids)
    }

    private fun File.findFileByPrefix(prefix: String, sessionId: String): File? {
        // Takes the first match in listFiles order, so if several files match, which one is used
        // is not fixed.
        return listFiles { _, name -> (name.startsWith(prefix) && name.contains(sessionId)) }.firstOrNull()
    }

    private fun File.findNumOfFilesInSession(sessionId: String): Int {
        // Counts every file whose name contains the session id, whatever its prefix.
        return listFiles { _, name -> name.contains(sessionId) }.size
    }

    private fun onFilesUploadRequestCompleted(fileUploadResult: DocumentLivenessResponse) {
        fileUploadListener?.onFilesUploaded(fileUploadResult)
    }

    private fun onFilesUploadRequestFailed(throwable: Throwable) {
        // Turns the throwable into an ErrorType for the listener; any exception not matched here
        // becomes Generic.
        val type = when (throwable) {
            is TokenExpiredException -> ErrorType.TokenExpired
            is SSLPeerUnverifiedException -> ErrorType.InvalidCertificate(throwable.localizedMessage)
            is HttpException -> ErrorType.Network
            else -> ErrorType.Generic
        }
        fileUploadListener?.onFileUploadFailed(type)
    }

    private fun Array<out Any>.toBinaryUploadList(): List<DocumentMediaUploadResponse> {
        return filterIsInstance<DocumentMediaUploadResponse>()
    }

    private fun List<DocumentMediaUploadResponse>.uploadedDocumenResponse(): List<String> {
        // Drops responses without a media id, so createDocument receives only the ids that exist.
        return asSequence()
            .filter { it.mediaId != null }
            .map { it.mediaId }
            .toList()
    }

    fun stop() {
        // clear disposes the current subscriptions but leaves the composite usable for later
        // uploads.
        compositeRequestSubscription.clear()
    }

    fun uploadDocLivenessFiles(capturedFilesDir: File, sessionId: String, docType: DocumentType?) {
        val fileCountInSessionFolder = capturedFilesDir.findNumOfFilesInSession(sessionId)

        // For example, a session folder holding only a video has a count of 1, so the listener
        // hears onFilesNotFound and no request is made.
        if (fileCountInSessionFolder < 2) {
            fileUploadListener?.onFilesNotFound()
            return
        }

        val response = DocumentLivenessResponse()

        // Uploads must all finish before createDocument is called with their ids.
        val disposable = binaryUploads(capturedFilesDir, sessionId, response, docType)
            .flatMap(this::documentCreationTask)
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe(
                { onFilesUploadRequestCompleted(response) },
                { onFilesUploadRequestFailed(it) }
            )

        compositeRequestSubscription += disposable
    }
}
