/*
 * Gson model mapping task_id and a data list of items, each keyed by id.
 */
package app.workflow

import com.google.gson.annotations.SerializedName

class UploadTask(
    @SerializedName("task_id") private val taskId: String,
    @SerializedName("data") private val data: List<UploadItem>,
) {

    class UploadItem(
        @SerializedName("id") private val uploadId: String
    )
}
