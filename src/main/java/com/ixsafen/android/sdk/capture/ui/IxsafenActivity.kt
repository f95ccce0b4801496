package com.ixsafen.android.sdk.capture.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.workflow.Identifiable
import app.workflow.LocaleProvider
import app.workflow.ProofOfAddress
import app.workflow.UnsupportedTask
import app.workflow.UploadDocument
import app.workflow.UploadFacePhoto
import app.workflow.UploadFaceVideo
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.IxsafenBaseContextWrappingDelegate
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.common.SdkController
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.android.sdk.workflow.IxsafenWorkflow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Runs a workflow run: a welcome screen, then each interactive task the workflow-run API hands
 * out (GET v4/workflow_runs/{id}), captured with the device's camera, uploaded (POST v4/media)
 * and completed (POST v4/workflow_runs/{id}/complete), until the run is finished. Ends with
 * RESULT_OK when the run is finished, RESULT_CANCELED plus an [ExitCode] when the user leaves,
 * and [RESULT_EXCEPTION] plus a [IxsafenWorkflow.WorkflowException] when the API fails or a task
 * is one this SDK cannot do.
 */
class IxsafenActivity : AppCompatActivity() {
    private val http = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())
    private lateinit var config: IxsafenConfig
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var next: Button
    private var contextDelegate: AppCompatDelegate? = null

    /** The task on screen and its type name, or null while the welcome screen shows. */
    private var task: Identifiable? = null
    private var taskType: String? = null

    override fun getDelegate(): AppCompatDelegate {
        return contextDelegate ?: IxsafenBaseContextWrappingDelegate(super.getDelegate()).also { contextDelegate = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = SdkController.getInstance().config!!
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        title = TextView(this).apply { id = android.R.id.title }
        subtitle = TextView(this).apply { id = android.R.id.summary }
        next = Button(this).apply { id = android.R.id.button1 }
        for (view in listOf(title, subtitle, next)) {
            root.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        setContentView(root)
        show("ixsafen_welcome_title", "ixsafen_welcome_subtitle", "ixsafen_welcome_button_primary")
        next.setOnClickListener { loadRun() }
    }

    private fun text(name: String): String = getString(resources.getIdentifier(name, "string", packageName))

    private fun show(titleName: String, subtitleName: String, buttonName: String) {
        title.text = text(titleName)
        subtitle.text = text(subtitleName)
        next.text = text(buttonName)
        next.isEnabled = true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_EXIT_CODE, ExitCode.USER_LEFT_ACTIVITY))
        finish()
    }

    // ---- the run -------------------------------------------------------------------------------

    private val workflowRunId get() = config.workflowConfig!!.workflowRunId

    private fun loadRun() {
        next.isEnabled = false
        val request = Request.Builder()
            .url(config.baseUrl + "v4/workflow_runs/" + workflowRunId)
            .header("Accept-Language", (config.locale ?: LocaleProvider(applicationContext).locale).toLanguageTag())
        send(request) { run -> onRun(run) }
    }

    private fun onRun(run: JSONObject) {
        if (run.optBoolean("finished")) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        val type = run.optString("task_type")
        val current = task(run)
        if (current is UnsupportedTask) {
            fail("Unsupported task: ${current.taskName}")
            return
        }
        task = current
        taskType = type
        val texts = TASK_TEXTS.getValue(type)
        show(texts[0], texts[1], "ixsafen_capture_button")
        next.setOnClickListener {
            val action = if (current is UploadFaceVideo) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE
            startActivityForResult(Intent(action), REQUEST_CAPTURE)
        }
    }

    /** The run's current task in the workflow's task model, from its type and config. */
    private fun task(run: JSONObject): Identifiable {
        val id = run.getString("task_id")
        val type = run.optString("task_type")
        val config = run.optJSONObject("config") ?: JSONObject()
        return try {
            when (type) {
                "upload_document" -> UploadDocument(id, config.optBoolean("nfc_enabled"),
                    supportedDocs(config.optJSONArray("document_selection") ?: JSONArray()))
                "upload_face_photo" -> UploadFacePhoto(id, config.optBoolean("show_intro"))
                "upload_face_video" -> UploadFaceVideo(id, config.optBoolean("show_intro"),
                    config.optBoolean("show_video_confirmation"))
                "proof_of_address" -> ProofOfAddress(id)
                else -> UnsupportedTask(id, type)
            }
        } catch (e: IllegalArgumentException) {
            // A document type or country this SDK does not know
            UnsupportedTask(id, type, e)
        }
    }

    private fun supportedDocs(selection: JSONArray): Map<CountryCode, List<DocumentType>> {
        val docs = LinkedHashMap<CountryCode, MutableList<DocumentType>>()
        for (i in 0 until selection.length()) {
            val item = selection.getJSONObject(i)
            docs.getOrPut(CountryCode.valueOf(item.getString("issuing_country"))) { ArrayList() }
                .add(DocumentType.valueOf(item.getString("document_type")))
        }
        return docs
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture leaves the task on screen to be tried again.
        if (requestCode != REQUEST_CAPTURE || resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val media = captured(data) ?: return
        next.isEnabled = false
        upload(media)
    }

    /** The camera's answer: a video's content, or the photo (the thumbnail in "data") as JPEG. */
    private fun captured(data: Intent): Pair<ByteArray, String>? {
        if (task is UploadFaceVideo) {
            val uri = data.data ?: return null
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            return bytes to "video/mp4"
        }
        val bitmap = data.extras?.get("data") as? Bitmap ?: return null
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray() to "image/jpeg"
    }

    private fun upload(media: Pair<ByteArray, String>) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("type", taskType!!)
            .addFormDataPart("file", if (media.second == "video/mp4") "capture.mp4" else "capture.jpg",
                RequestBody.create(MediaType.parse(media.second), media.first))
            .build()
        send(Request.Builder().url(config.baseUrl + "v4/media").post(body)) { answer ->
            complete(answer.getString("media_id"))
        }
    }

    private fun complete(mediaId: String) {
        val task = JSONObject()
            .put("task_id", task!!.id)
            .put("data", JSONArray().put(JSONObject().put("id", mediaId)))
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), task.toString())
        send(Request.Builder().url(config.baseUrl + "v4/workflow_runs/" + workflowRunId + "/complete").post(body)) {
            loadRun()
        }
    }

    /**
     * Sends with the SDK token and hands the answer's "data" to [onData] on the main thread; a
     * failed call, an HTTP error or an error answer ends the flow with the exception.
     */
    private fun send(request: Request.Builder, onData: (JSONObject) -> Unit) {
        request.header("Authorization", "Token token=" + config.sdkToken)
        http.newCall(request.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { fail(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.body()?.string().orEmpty()
                main.post {
                    val json = try {
                        JSONObject(text)
                    } catch (e: Exception) {
                        fail("HTTP ${response.code()}")
                        return@post
                    }
                    val error = json.optJSONObject("error")
                    when {
                        error != null -> fail(error.optString("message"))
                        !response.isSuccessful -> fail("HTTP ${response.code()}")
                        else -> onData(json.optJSONObject("data") ?: JSONObject())
                    }
                }
            }
        })
    }

    private fun fail(message: String) {
        if (isFinishing) {
            return
        }
        setResult(RESULT_EXCEPTION, Intent().putExtra(EXCEPTION_RESULT, IxsafenWorkflow.WorkflowException(message)))
        finish()
    }

    companion object {
        /** The result code that carries a [IxsafenWorkflow.WorkflowException]. */
        const val RESULT_EXCEPTION = -2
        const val EXCEPTION_RESULT = "ixsafen_exception_result"
        private const val EXTRA_EXIT_CODE = "ixsafen_exit_code"
        private const val REQUEST_CAPTURE = 1

        /** Title and subtitle strings of each task this SDK can do, by task type. */
        private val TASK_TEXTS = mapOf(
            "upload_document" to listOf("ixsafen_task_document_title", "ixsafen_task_document_subtitle"),
            "upload_face_photo" to listOf("ixsafen_task_face_photo_title", "ixsafen_task_face_photo_subtitle"),
            "upload_face_video" to listOf("ixsafen_task_face_video_title", "ixsafen_task_face_video_subtitle"),
            "proof_of_address" to listOf("ixsafen_task_poa_title", "ixsafen_task_poa_subtitle"),
        )

        /** The flow for [config], which SdkController.init has been given. */
        @JvmStatic
        fun create(context: Context, @Suppress("UNUSED_PARAMETER") config: IxsafenConfig): Intent =
            Intent(context, IxsafenActivity::class.java)

        /** The exit code of a flow the user left, or null. */
        @JvmStatic
        fun getErrorCodeFrom(data: Intent?): ExitCode? = data?.getSerializableExtra(EXTRA_EXIT_CODE) as? ExitCode
    }
}
