package app.workflow

/**
 * What the workflow shows of its tasks: the title and subtitle of each task this SDK can do, and
 * the media type its capture is uploaded as.
 */
internal class WorkflowStateHandler {
    /** The string names of the task's title and subtitle. */
    fun texts(task: Identifiable): List<String> = TASK_TEXTS.getValue(task.javaClass).subList(0, 2)

    fun mediaType(task: Identifiable): String = TASK_TEXTS.getValue(task.javaClass)[2]

    private companion object {
        val TASK_TEXTS = mapOf(
            UploadDocument::class.java to listOf("ixsafen_task_document_title", "ixsafen_task_document_subtitle", "upload_document"),
            UploadFacePhoto::class.java to listOf("ixsafen_task_face_photo_title", "ixsafen_task_face_photo_subtitle", "upload_face_photo"),
            UploadFaceVideo::class.java to listOf("ixsafen_task_face_video_title", "ixsafen_task_face_video_subtitle", "upload_face_video"),
            ProofOfAddress::class.java to listOf("ixsafen_task_poa_title", "ixsafen_task_poa_subtitle", "proof_of_address"),
        )
    }
}
