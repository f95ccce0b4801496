package app.workflow

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorAvcImpl
import com.ixsafen.android.sdk.capture.document.DocumentMediaType
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.network.IxsafenApiService
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessService
import com.ixsafen.android.sdk.capture.upload.ErrorType
import com.ixsafen.api.client.IxsafenFetcher
import com.ixsafen.api.client.data.DocSide
import com.ixsafen.android.sdk.workflow.internal.workflow.model.CaptureResult
import io.reactivex.rxjava3.core.Single
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

/**
 * The captures of the workflow: where their files are kept, the face check of a selfie
 * ([faceDetector]), and their upload to the API of the config SdkController was given (POST
 * v4/media; a document's front and back through [documentLiveness], which also creates the
 * document, or a one-sided document's photo through [uploadPhotoPage]).
 */
internal class Component(
    private val context: Context,
    private val config: Config,
    private val session: Session,
    private val navigator: Navigator,
    private val tracker: Tracker
) {
    private val ixsafenConfig = SdkController.getInstance().config!!
    private val http = OkHttpClient()
    private val schedulers = SchedulersProvider()

    val faceDetector by lazy { FaceDetectorAvcImpl(schedulers) }

    private val api by lazy { IxsafenApiService(IxsafenFetcher(ixsafenConfig.baseUrl, ixsafenConfig.sdkToken)) }

    val documentLiveness by lazy { DocumentLivenessService(api, schedulers) }

    /**
     * A one-sided document (a passport's or visa's photo page): the session's photo of it uploaded
     * and the document created of it, as [documentLiveness] does for two sides; its media id.
     */
    fun uploadPhotoPage(type: DocumentType?): Single<List<String>> {
        val photo = File(capturedFilesDir(), "IXSAFEN_DL_IMG_1_${session.id}.jpg")
        return api.uploadDocumentMedia(photo.name, "image/*", DocumentMediaType.DOCUMENT_PHOTO, DocSide.FRONT, type, photo.readBytes(), null)
            .flatMap { media -> api.createDocument(listOf(media.mediaId)).map { listOf(media.mediaId) } }
            .subscribeOn(schedulers.io).observeOn(schedulers.ui)
    }

    /** The capture session of the task now on screen, whose files are named with [sessionId]. */
    fun startSession() = session.start()

    val sessionId: String get() = session.id

    fun text(name: String): String = context.getString(context.resources.getIdentifier(name, "string", context.packageName))

    /** The camera's answer: a video's content (its Uri), or the photo (the thumbnail in "data") as JPEG. */
    fun captured(data: Intent): CaptureResult? {
        val uri = data.data
        if (uri != null) {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            return CaptureResult(bytes, "video/mp4", null)
        }
        @Suppress("DEPRECATION")
        val bitmap = data.extras?.get("data") as? Bitmap ?: return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return CaptureResult(out.toByteArray(), "image/jpeg", bitmap)
    }

    fun capturedFilesDir(): File = File(context.filesDir, "ixsafen_captured_files").apply { mkdirs() }

    fun uploadError(errorType: ErrorType): String = when (errorType) {
        is ErrorType.TokenExpired -> text("ixsafen_error_token_expired")
        is ErrorType.InvalidCertificate -> errorType.message
        is ErrorType.Network -> text("ixsafen_generic_error_network_detail")
        is ErrorType.Generic -> text("ixsafen_generic_error_detail")
    }

    /**
     * Uploads [media] as [type] with the SDK token; its media id goes to [onUploaded], on the main
     * thread. A failed call, an HTTP error or an error answer goes to [onError].
     */
    fun upload(media: CaptureResult, type: String, onUploaded: (String) -> Unit, onError: (String) -> Unit) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", type)
            .addFormDataPart("file", if (media.mimeType == "video/mp4") "capture.mp4" else "capture.jpg",
                RequestBody.create(MediaType.parse(media.mimeType), media.content))
            .build()
        val request = Request.Builder().url(ixsafenConfig.baseUrl + "v4/media").post(body)
            .header("Authorization", "Token token=" + ixsafenConfig.sdkToken)
        http.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                schedulers.ui.scheduleDirect { onError(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string().orEmpty()
                schedulers.ui.scheduleDirect {
                    val json = try {
                        JSONObject(text)
                    } catch (e: Exception) {
                        onError("HTTP ${response.code()}")
                        return@scheduleDirect
                    }
                    val error = json.optJSONObject("error")
                    when {
                        error != null -> onError(error.optString("message"))
                        !response.isSuccessful -> onError("HTTP ${response.code()}")
                        else -> onUploaded((json.optJSONObject("data") ?: JSONObject()).getString("media_id"))
                    }
                }
            }
        })
    }

    fun close() {
        documentLiveness.stop()
        faceDetector.close()
    }
}
