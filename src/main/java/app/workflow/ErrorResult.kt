package app.workflow

data class ErrorResult(val exception: Exception):
    ScreenNavigation() {
    val errorCode = -2

    /**
     * Overrides the data class toString, printing Error rather than ErrorResult.
     */
    override fun toString(): String = "Error(exception=$exception)"
}
