/*
 * Chains an optional NFC data upload and document creation through NfcDataRepository into one
 * Single. On success it emits ResultState.DocumentState with the created document's UUID. Any
 * failure is turned into a ResultState.Error value carrying a mapped ErrorType, rather than an
 * error signal.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.android.sdk.capture.ui.nfc.NfcDataRepository
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import com.ixsafen.api.client.exception.TokenExpiredException

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

import java.io.IOException

import javax.net.ssl.SSLPeerUnverifiedException

import retrofit2.HttpException

/**
 * Performs the [upload][DocumentUploader.upload] of an optional [NfcPassportExtraction] and the
 * creation of a document (whether an NFC extraction is passed or not).
 */
class DocumentUploader(private val nfcDataRepository: NfcDataRepository) {

    /**
     * The first matching type wins: SSLPeerUnverifiedException is an IOException subclass, so its
     * branch must come before the IOException one, or it would be reported as Network.
     */
    private fun mapThrowable(throwable: Throwable): ErrorType {
        return when (throwable) {
            is TokenExpiredException -> ErrorType.TokenExpired
            is SSLPeerUnverifiedException -> ErrorType.InvalidCertificate(throwable.localizedMessage.orEmpty())
            is HttpException, is IOException -> ErrorType.Network
            else -> ErrorType.Generic
        }
    }

    private fun Throwable.errorOutcome(): ResultState = mapThrowable(this).let(ResultState::Error)

    private fun createDocumentWithMedia(
        documentIds: List<String>,
        dataResponse: DocumentMediaUploadResponse
    ): SingleSource<DocumentCreateResponse> {
        // Appends the uploaded media's id, so ids [a, b] with media id m create the document from
        // [a, b, m].
        return nfcDataRepository.createDocument(documentIds + dataResponse.mediaId)
    }

    fun upload(documentIds: List<String>, passport: NfcPassportExtraction?): Single<ResultState> {
        // Without an extraction, the document is created from the given ids alone.
        val uploadResponse: Single<DocumentCreateResponse> = passport?.let {
            nfcDataRepository.uploadData(it).flatMap { createDocumentWithMedia(documentIds, it) }
        } ?: nfcDataRepository.createDocument(documentIds)

        // The cast widens the Single to ResultState so onErrorReturn can emit an Error.
        return uploadResponse
            .map(DocumentCreateResponse::getUuid)
            .map(ResultState::DocumentState)
            .cast(ResultState::class.java)
            .onErrorReturn { it.errorOutcome() }
    }
}
