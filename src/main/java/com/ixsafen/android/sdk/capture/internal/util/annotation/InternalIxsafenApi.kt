package com.ixsafen.android.sdk.capture.internal.util.annotation

/** Marks SDK classes that are public only for technical reasons. */
@Retention(AnnotationRetention.BINARY)
annotation class InternalIxsafenApi
