/*
 * Turns view events into a stream of DocumentCaptureState for a capture screen. Events given to
 * onViewEvent enter a subject, pass through the processor's transformer, and each result is folded
 * into the state by its own reduce. The newest state is replayed to every subscriber on the UI
 * scheduler. The pipeline connects when the presenter is built and is disposed at ON_DESTROY.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver

import com.ixsafen.android.sdk.capture.component.document.internal.di.DocumentCaptureViewScope
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.DocumentCaptureViewEventProcessor
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

@DocumentCaptureViewScope
internal class DocumentCapturePresenter(
    viewEventProcessor: DocumentCaptureViewEventProcessor,
    private val schedulersProvider: SchedulersProvider
) : LifecycleEventObserver {

    private val viewEventSubject = PublishSubject.create<ViewEvent>()
    private val presenterDisposable = SerialDisposable()

    /**
     * The OnCreate event goes first, so the processor always sees it before any view event.
     * autoConnect(0) connects at once, so events sent before anyone subscribes are still reduced.
     * replay(1) gives late subscribers the current state.
     */
    private val state = viewEventSubject
        .startWithItem(ViewEvent.OnCreate)
        .compose(viewEventProcessor.createTransformer())
        .scan(DocumentCaptureState()) { state, result -> result.reduce(state) }
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(0) { stateReplace(presenterDisposable, it) }
        .subscribeOn(schedulersProvider.computation)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Disposing the stored connection stops the shared pipeline for every subscriber.
        if (event == Lifecycle.Event.ON_DESTROY) {
            presenterDisposable.dispose()
        }
    }

    fun states(): Observable<DocumentCaptureState> =
        state.observeOn(schedulersProvider.ui)

    fun onViewEvent(viewEvent: ViewEvent) {
        viewEventSubject.onNext(viewEvent)
    }

    private companion object {
        /**
         * Stores the connection's disposable so that ON_DESTROY can reach it; replace does not
         * dispose any earlier value.
         */
        fun stateReplace(disposable: SerialDisposable, disposable1: Disposable) {
            disposable.replace(disposable1)
        }
    }
}
