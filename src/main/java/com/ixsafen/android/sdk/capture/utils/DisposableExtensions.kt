package com.ixsafen.android.sdk.capture.utils

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** `disposables += disposable` adds it to the container. */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
