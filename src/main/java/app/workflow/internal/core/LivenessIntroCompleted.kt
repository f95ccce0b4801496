package app.workflow.internal.core

/** The face liveness intro was gone through: the capture it introduces comes next. */
internal object LivenessIntroCompleted
