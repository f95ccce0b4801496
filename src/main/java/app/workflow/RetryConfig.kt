/*
 * Holds the heading, description and button text for a retry prompt.
 */
package app.workflow

data class RetryConfig(
    val heading: String,
    val description: String,
    val buttonTitle: String
) {
    /**
     * Prints as Config instead of the class name, nesting inside RetryAction's output.
     */
    override fun toString(): String =
        "Config(heading=$heading, description=$description, buttonTitle=$buttonTitle)"
}
