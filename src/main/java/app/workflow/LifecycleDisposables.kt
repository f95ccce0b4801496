package app.workflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ixsafen.android.sdk.workflow.internal.utils.LifecycleDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Disposes this [Disposable] when [lifecycleOwner] reaches ON_DESTROY.
 */
fun Disposable.disposeOnDestroy(lifecycleOwner: LifecycleOwner) {
    // Each call adds a new observer, so calling twice registers two observers for the same
    // disposable.
    lifecycleOwner.lifecycle.addObserver(LifecycleDisposable(this, Lifecycle.Event.ON_DESTROY))
}

/**
 * Disposes this [Disposable] when [lifecycleOwner] reaches ON_STOP.
 */
fun Disposable.disposeOnStop(lifecycleOwner: LifecycleOwner) {
    // ON_STOP can occur many times per lifecycle, unlike ON_DESTROY.
    lifecycleOwner.lifecycle.addObserver(LifecycleDisposable(this, Lifecycle.Event.ON_STOP))
}
