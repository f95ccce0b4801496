package app.workflow

/**
 * Stateless: the one object (INSTANCE from Java) is shared, so identity comparison is enough. An
 * object in Kotlin, as Java cannot extend the sealed NavigationResult.
 */
object FailedState : NavigationResult()
