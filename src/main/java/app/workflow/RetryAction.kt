/*
 * Pairs an identifiable id with the retry texts in its config.
 */
package app.workflow

data class RetryAction(
    override val id: String,
    val config: RetryConfig
) : Identifiable {
    /**
     * Prints as Retry rather than the class name.
     */
    override fun toString(): String = "Retry(id=$id, config=$config)"
}
