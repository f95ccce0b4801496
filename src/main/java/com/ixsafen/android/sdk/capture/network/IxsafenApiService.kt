/*
 * Turns the upload arguments into multipart form parts, and the media ids into a JSON body. It
 * then hands both to the Retrofit interface that the fetcher builds. Each call returns that
 * interface's Single, so no request is sent until it is subscribed. A document is made from the
 * ids of media that earlier uploads returned, which ties createDocument's input to the upload
 * responses.
 */
package com.ixsafen.android.sdk.capture.network

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.document.DocumentMediaType
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.api.client.data.DocSide
import com.ixsafen.api.client.data.DocumentCreateResponse
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import com.ixsafen.api.client.data.PhotoUploadMetaData
import com.ixsafen.api.client.interceptor.API
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The identity API's document calls, with the SDK token [IxsafenFetcher] adds: a captured medium
 * uploaded (POST v4/media, multipart: the file, its type, the document side and type when known,
 * the photo's metadata when given) and a document created from uploaded media (POST v4/documents).
 */
class IxsafenApiService(fetcher: IxsafenFetcher) {
    private val api = fetcher.api(MediaApi::class.java)

    fun uploadDocumentMedia(
        fileName: String,
        fileType: String,
        mediaType: DocumentMediaType,
        docSide: DocSide?,
        docType: DocumentType?,
        data: ByteArray,
        metaData: PhotoUploadMetaData?
    ): Single<DocumentMediaUploadResponse> {
        // The file and type parts are always sent. The file's content type is parsed from
        // fileType, and MediaType.parse gives null for a string it cannot read, which leaves the
        // part without a content type.
        val parts = mutableListOf(
            MultipartBody.Part.createFormData("file", fileName, RequestBody.create(MediaType.parse(fileType), data)),
            MultipartBody.Part.createFormData("type", mediaType.apiValue)
        )
        // Each optional part is added only when its value is non-null. The side part takes the
        // DocSide's API value, while document_type takes the DocumentType's enum name as it
        // stands.
        docSide?.let { parts += MultipartBody.Part.createFormData("side", it.apiValue) }
        docType?.let { parts += MultipartBody.Part.createFormData("document_type", it.name) }
        // The metadata travels as one form field holding its JSON text, written by a new Gson on
        // each call.
        metaData?.let { parts += MultipartBody.Part.createFormData("sdk_metadata", Gson().toJson(it)) }
        return api.uploadMedia(parts)
    }

    fun createDocument(mediaIds: List<String>): Single<DocumentCreateResponse> =
        api.createDocument(DocumentCreateRequest(mediaIds))

    /**
     * The SerializedName annotation makes Gson write the list under the JSON key media_ids.
     */
    internal class DocumentCreateRequest(@SerializedName("media_ids") val mediaIds: List<String>)

    internal interface MediaApi {
        @API(version = "v4")
        @Multipart
        @POST("media")
        fun uploadMedia(@Part parts: List<MultipartBody.Part>): Single<DocumentMediaUploadResponse>

        @API(version = "v4")
        @POST("documents")
        fun createDocument(@Body request: DocumentCreateRequest): Single<DocumentCreateResponse>
    }
}
