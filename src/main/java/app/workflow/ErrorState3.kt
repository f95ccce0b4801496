package app.workflow

data class ErrorState3(val exception: Exception):
    ScreenNavigation() {
    val errorCode = -2

    /**
     * Overrides the data class toString, printing Error rather than ErrorState3.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
