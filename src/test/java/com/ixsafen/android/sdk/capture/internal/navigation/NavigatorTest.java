/*
 * Creates a Robolectric FragmentActivity whose only content is a FrameLayout container, attaches a
 * FragmentNavigationManager for it to a navigation's holder, and drives that navigation's
 * Navigator. Commands take effect only once the main looper runs, so each step idles it before
 * checking. assertOnView checks three things together: the manager's screen snapshot, the tag of
 * the fragment in the container, and the fragment back stack size.
 */
package com.ixsafen.android.sdk.capture.internal.navigation;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsafen.android.sdk.capture.R;
import com.ixsafen.android.sdk.capture.internal.navigation.navigator.FragmentNavigationManager;
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rules the navigation rests on: screens stack up in the container, backTo pops the ones
 * above a screen of the stack or makes one not in it the only screen, and commands given while
 * the host is not resumed wait for it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    private final Screen a = new Named("a");
    private final Screen b = new Named("b");
    private final Screen c = new Named("c");
    /**
     * Only created in createHost; each test decides when the host resumes, which is how commands
     * get held back.
     */
    private ActivityController<FragmentActivity> host;
    private FragmentNavigationManager manager;
    private Navigator navigator;

    @Before
    public void createHost() {
        host = Robolectric.buildActivity(FragmentActivity.class).create();
        FrameLayout container = new FrameLayout(host.get());
        // The container id must match the one given to the manager, so that its fragments land in
        // this view and findFragmentById finds them.
        container.setId(R.id.fragment_container);
        host.get().setContentView(container);
        manager = new FragmentNavigationManager(host.get(), host.get().getSupportFragmentManager(), R.id.fragment_container);
        IxsafenNavigation navigation = new IxsafenNavigation(new SchedulersProvider());
        // Attaching the manager lets the navigator's commands reach this host; the navigator is
        // then taken from the same navigation.
        navigation.getNavigationManagerHolder().attach(manager);
        navigator = navigation.getNavigator();
    }

    private void go(Screen... screens) {
        for (Screen screen : screens) {
            navigator.navigateTo(screen);
        }
        ShadowLooper.idleMainLooper();
    }

    private void assertOnView(Screen... screens) {
        // The comparison relies on the very same Screen instances, because Named does not override
        // equals.
        assertEquals(Arrays.asList(screens), manager.getCurrentScreensSnapshot());
        Fragment shown = host.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The shown fragment's tag is the top screen's toString(), which is its name.
        assertEquals(screens[screens.length - 1].toString(), shown.getTag());
        // There is one back stack entry per screen, including the first, so three screens give a
        // count of 3.
        assertEquals(screens.length, host.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backToAScreenOfTheStackPopsTheScreensAboveIt() {
        host.start().resume();
        go(a, b, c);
        assertOnView(a, b, c);
        // Going from a, b, c back to b pops only c, and b is shown.
        navigator.backTo(b);
        ShadowLooper.idleMainLooper();
        assertOnView(a, b);
        navigator.backTo(a);
        ShadowLooper.idleMainLooper();
        assertOnView(a);
    }

    @Test
    public void backToAScreenNotInTheStackMakesItTheOnlyScreen() {
        host.start().resume();
        go(a, b);
        // c was never pushed, so the stack a, b is cleared and c is left alone with a single back
        // stack entry.
        navigator.backTo(c);
        ShadowLooper.idleMainLooper();
        assertOnView(c);
    }

    @Test
    public void commandsWaitInOrderWhileTheHostIsNotResumed() {
        // The host is created but not resumed, so the command is held and the manager has no
        // screens yet.
        go(a);
        assertEquals(0, manager.getCurrentScreensSnapshot().size());
        host.start().resume();
        // Resuming runs the held command, with no explicit idle call in between.
        assertOnView(a);
        host.pause();
        // go idles the looper, but while the host is paused b and c are held and only a is in the
        // snapshot.
        go(b, c);
        assertEquals(Arrays.asList(a), manager.getCurrentScreensSnapshot());
        host.resume();
        // Both held commands run on resume, in the order they were given.
        assertOnView(a, b, c);
    }

    /** A screen known by its name, the tag of its fragment. */
    private static final class Named implements Screen {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public Fragment createFragment() {
            // A plain Fragment; the tests tell screens apart by the fragment tag, which equals
            // toString().
            return new Fragment();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The name is the only thing written to the parcel.
            out.writeString(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
