package com.ixsafen.android.sdk.workflow.a.a

import com.google.gson.annotations.SerializedName

/**
 * The type of a workflow run's task (WorkflowResponse.taskType), by its name in the workflow-run
 * API. A type not listed here is read as null: a task this SDK cannot do.
 */
enum class a_2 {
    @SerializedName("upload_document") UPLOAD_DOCUMENT,
    @SerializedName("upload_face_photo") UPLOAD_FACE_PHOTO,
    @SerializedName("upload_face_video") UPLOAD_FACE_VIDEO,
    @SerializedName("proof_of_address") PROOF_OF_ADDRESS,
}
