package app.workflow

import com.ixsafen.android.sdk.capture.internal.navigation.Navigator

/** The capture component's configuration in the workflow's graph: nothing reads it yet. */
internal class Config(
    private val navigator: Navigator,
    private val tracker: Tracker,
    private val session: Session
)
