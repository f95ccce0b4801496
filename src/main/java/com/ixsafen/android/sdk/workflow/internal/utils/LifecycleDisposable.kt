/*
 * Ends an Rx subscription with a lifecycle: added as its observer, it disposes the subscription at
 * the one event it was built with.
 */
package com.ixsafen.android.sdk.workflow.internal.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/** Disposes [disposable] when its lifecycle reaches [event], then stops observing it. */
class LifecycleDisposable(
    private val disposable: Disposable,
    private val event: Lifecycle.Event
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Other events pass with no effect; removing itself keeps the disposal to a single run.
        if (event == this.event) {
            disposable.dispose()
            source.lifecycle.removeObserver(this)
        }
    }
}
