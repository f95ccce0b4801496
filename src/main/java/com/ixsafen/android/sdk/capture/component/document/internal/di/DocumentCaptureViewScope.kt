package com.ixsafen.android.sdk.capture.component.document.internal.di

import javax.inject.Scope

/** The DI scope of one document capture view: one presenter per view. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentCaptureViewScope
