/*
 * Sealed root whose subclasses each supply a String key through key().
 */
package app.workflow

sealed class ScreenBase {
    abstract fun key(): String
}
