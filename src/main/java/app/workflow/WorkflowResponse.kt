/*
 * Gson model of a workflow run response, with JSON keys bound through SerializedName.
 */
package app.workflow

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.ixsafen.android.sdk.workflow.a.a.a_2

/**
 * Gson fills private fields by reflection, so id, applicantId and error are still read; error has
 * no SerializedName, so default naming maps it to the key error.
 */
data class WorkflowResponse(
    @SerializedName("id") private var id: String,
    @SerializedName("applicant_id") private var applicantId: String,
    @SerializedName("task_type") var taskType: a_2?,
    @SerializedName("task_id") var taskId: String?,
    @SerializedName("task_def_id") var taskDefId: String?,
    @SerializedName("config") var configuration: JsonObject,
    @SerializedName("finished") var isFinished: Boolean,
    @SerializedName("outcome") var outcome: Boolean?,
    @SerializedName("has_remaining_interactive_tasks") var hasRemainingInteractiveTask: Boolean,
    private var error: String?,
)
