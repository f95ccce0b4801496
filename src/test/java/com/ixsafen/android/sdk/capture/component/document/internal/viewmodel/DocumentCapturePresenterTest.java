/*
 * Drives a real presenter, built with its event processor and schedulers, by subscribing
 * TestObservers to states(). Each test waits with StandIn.await until the expected number of
 * values has arrived. settle() then gives late emissions time to land, so assertValues and the
 * empty check can see that nothing more came.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dorsadex.exchange.testing.StandIn;
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.DocumentCaptureViewEventProcessor;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;

import io.reactivex.rxjava3.observers.TestObserver;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The document capture presenter's states: the view's creation comes first, each view's states
 * start from the latest one, a state equal to the latest is not shown again, and after the
 * view's lifecycle is destroyed the states stop.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentCapturePresenterTest {
    private final DocumentCapturePresenter presenter =
            new DocumentCapturePresenter(new DocumentCaptureViewEventProcessor(), new SchedulersProvider());
    /**
     * A lifecycle owner that returns no Lifecycle; it is only handed to onStateChanged, which the
     * tests call directly with each event.
     */
    private final LifecycleOwner owner = () -> null;

    /**
     * Sleeps 200 ms for work on background schedulers, then runs what was posted to the main
     * looper. Without it, a repeated or late state could arrive after the assertions had already
     * passed.
     */
    private static void settle() throws Exception {
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachViewGetsTheLatestStateOnly() throws Exception {
        TestObserver<DocumentCaptureState> first = presenter.states().test();
        StandIn.await(() -> first.values().size() == 1);
        // Sent once the first view has its state. Afterwards the first view still holds a single
        // value, so the state after creation is not pushed to it a second time.
        presenter.onViewEvent(ViewEvent.OnCreate.INSTANCE);
        TestObserver<DocumentCaptureState> second = presenter.states().test();
        StandIn.await(() -> second.values().size() == 1);
        settle();

        first.assertValues(new DocumentCaptureState(true));
        second.assertValues(new DocumentCaptureState(true));
    }

    @Test
    public void theStatesStopWhenTheLifecycleIsDestroyed() throws Exception {
        // ON_STOP does not end the states: a subscriber after it still gets one value.
        presenter.onStateChanged(owner, Lifecycle.Event.ON_STOP);
        TestObserver<DocumentCaptureState> kept = presenter.states().test();
        StandIn.await(() -> kept.values().size() == 1);

        presenter.onStateChanged(owner, Lifecycle.Event.ON_DESTROY);
        // Subscribed after ON_DESTROY; even after settle() it must receive no state at all.
        TestObserver<DocumentCaptureState> after = presenter.states().test();
        settle();
        assertEquals(Collections.emptyList(), after.values());
    }
}
