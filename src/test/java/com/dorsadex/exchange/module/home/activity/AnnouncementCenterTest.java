/*
 * Checks that the announcement centre, once set up, shows the notice "AT/BTC trading opens" and
 * the "New listings" section title, and that tapping the notice starts WebViewActivity with the
 * notice's page address in its "url" extra. A StandIn is created before the test and stopped after
 * it. The find helper walks the window's view tree to locate views by their exact text.
 */
package com.dorsadex.exchange.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The announcement centre lists the board's sections with their notices; a notice opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnnouncementCenterTest {
    /**
     * Replaced before each test and stopped after it, so each test works with its own instance.
     */
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void noticeOfTheBoardOpensItsPage() throws Exception {
        AnnouncementCenterActivity activity = Robolectric.buildActivity(AnnouncementCenterActivity.class).setup().get();

        // A lambda can only capture effectively final locals, so this one-element array carries
        // the found view out of the waiting condition to the click below.
        TextView[] notice = new TextView[1];
        StandIn.await(() -> {
            // Layout passes run on the main looper's frames.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Each check first idles the main looper for 50 ms so pending layout can run, then
            // searches from the decor view and stores any match.
            return (notice[0] = find(activity.getWindow().getDecorView(), "AT/BTC trading opens")) != null;
        });
        // The notices stand under their own section.
        assertNotNull(find(activity.getWindow().getDecorView(), "New listings"));

        notice[0].performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.dorsadex.test/support/listings/atbtc", next.getStringExtra("url"));
    }

    /**
     * Depth-first and in child order: a view is tested before its children, and the first TextView
     * whose full text equals text is returned, or null when none matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
