package app.workflow

internal object CaptureResultProperty2 {
    // Reads OnActivityResult.captureResult from an untyped instance
    operator fun get(instance: Any?): Any? {
        // The cast throws for null or any non-OnActivityResult instance.
        instance as OnActivityResult
        return instance.captureResult
    }
}
