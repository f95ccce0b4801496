/*
 * Drives the home tab of MainActivity and checks what it shows and where its clicks lead. It waits
 * for the maintenance notice, the banner with two items, and the visible recommended-markets card
 * whose list holds three rows. It then clicks the notice, the announcement card and the
 * recommended card in turn, expecting WebViewActivity with the notice's "url" extra, then
 * AnnouncementCenterActivity, then HomeRankActivity. A StandIn is created before the test and
 * stopped after it. The find helper searches the view tree for an exact text.
 */
package com.dorsadex.exchange.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.home.activity.AnnouncementCenterActivity;
import com.dorsadex.exchange.module.home.activity.HomeRankActivity;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.testing.StandIn;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tab: the notices bar, the banners of the prod site, the recommended markets and the
 * cards leading to the announcements and the rankings.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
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
    public void homeTabShowsNoticesBannersAndRecommendedMarkets() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Searching from the decor view covers every view in the window, including the fragment
        // holding the home tab.
        View root = main.getWindow().getDecorView();

        TextView[] notice = new TextView[1];
        // The one-element array lets the waiting condition hand the found notice to the click
        // further down.
        StandIn.await(() -> (notice[0] = find(root, "Scheduled maintenance on Sunday")) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.noticeLinearLayout).getVisibility());

        // Only the banners of the prod site are shown.
        Banner banner = main.findViewById(R.id.announcement_banner);
        StandIn.await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(2, banner.getRealCount());

        // The recommended markets of the site config, from the tickers push.
        View recCard = main.findViewById(R.id.rec_tickets_cv);
        RecyclerView recList = main.findViewById(R.id.rec_ticket_layout).findViewById(R.id.rv);
        // Waits for both conditions at once, because a visible card alone says nothing about how
        // many rows its list adapter holds.
        StandIn.await(() -> recCard.getVisibility() == View.VISIBLE && recList.getAdapter().getItemCount() == 3);

        notice[0].performClick();
        // Robolectric records started intents instead of launching them. Each
        // getNextStartedActivity call takes the next recorded intent, so each check after a click
        // reads that click's intent.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.dorsadex.test/support/news/maintenance", next.getStringExtra("url"));

        main.findViewById(R.id.announcement_card).performClick();
        next = Shadows.shadowOf(main).getNextStartedActivity();
        // A null here means the card's click started nothing, and would otherwise surface as a
        // NullPointerException on the next line.
        assertNotNull(next);
        assertEquals(AnnouncementCenterActivity.class.getName(), next.getComponent().getClassName());

        // Butter Knife takes one click per main-loop pass.
        ShadowLooper.idleMainLooper();
        // Clicked only after the looper pass above, so this click is not dropped as a second click
        // within the same pass.
        recCard.performClick();
        next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeRankActivity.class.getName(), next.getComponent().getClassName());
        // Runs the main-loop work queued by the last click before the test ends and the StandIn is
        // stopped.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first TextView, in depth-first child order, whose full text equals text; the
     * view itself is checked before its children, and null means no match.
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
