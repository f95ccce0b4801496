package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.core.Single

/** A Single that gives this value. */
fun <T : Any> T.asSingle(): Single<T> = Single.just(this)
