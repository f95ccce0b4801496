package com.ixsafen.android.sdk.capture

/** Why the user left the flow before the end; IxsafenActivity returns it with RESULT_CANCELED. */
enum class ExitCode {
    USER_LEFT_ACTIVITY
}
