package app.workflow

/**
 * The screen ended with resultCode. Printed as Success(resultCode=...). A data class in Kotlin, as
 * Java cannot extend the sealed ScreenNavigation.
 */
data class SuccessResult(val resultCode: Int) : ScreenNavigation() {
    override fun toString(): String = "Success(resultCode=$resultCode)"
}
