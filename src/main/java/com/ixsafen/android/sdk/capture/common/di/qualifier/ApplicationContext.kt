package com.ixsafen.android.sdk.capture.common.di.qualifier

/** Marks a Context that is the application's context. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ApplicationContext
