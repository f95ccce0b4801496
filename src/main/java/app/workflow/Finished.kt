package app.workflow

/**
 * The workflow run is finished; applicantCleared is the run's outcome. Equality and the hash
 * cover only that flag.
 */
data class Finished(private val applicantCleared: Boolean) : TaskState()
