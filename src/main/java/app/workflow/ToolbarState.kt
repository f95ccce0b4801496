/*
 * Holds toolbar settings: by default, no back button and an empty title.
 */
package app.workflow

data class ToolbarState(
        val showBackButton: Boolean = false,
        val toolbarTitle: String = ""
)
