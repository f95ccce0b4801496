package com.ixsafen.android.sdk.capture.internal.util

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The schedulers the SDK works on: [ui] is the main thread, [io] and [computation] are RxJava's. */
class SchedulersProvider {
    private val main = Handler(Looper.getMainLooper())

    val computation: Scheduler get() = Schedulers.computation()
    val ui: Scheduler = Schedulers.from { command -> main.post(command) }
    val io: Scheduler get() = Schedulers.io()
    val timer: Scheduler get() = Schedulers.computation()
}
