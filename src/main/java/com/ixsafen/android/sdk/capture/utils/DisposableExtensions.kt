package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** `disposables += disposable` adds it to the container. */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/** Disposes each of [disposables] that is set. */
fun rxDispose(vararg disposables: Disposable?) {
    disposables.forEach { it?.dispose() }
}
