package com.ixsafen.android.sdk.capture.config

/** Receives captured media in the host app; the workflow code only hands it on. */
interface MediaCallback
