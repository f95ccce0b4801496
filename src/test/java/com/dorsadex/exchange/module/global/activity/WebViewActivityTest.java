/*
 * Checks a notice page from the home screen: the test opens the main screen, waits for a notice by
 * its text, taps it and builds the web page screen from the intent that tap started. It then calls
 * the page's WebViewClient directly with an http link, which must load in the same view, and an
 * app-scheme link, which must open the markets tab of the main screen. It finally presses the
 * title bar's back button. A StandIn is created before the test and stopped after it.
 */
package com.dorsadex.exchange.module.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.testing.StandIn;
import com.dorsadex.exchange.uiLib.CustomTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A web page from the home notices: the page loads in the web view, http links stay in it, app
 * links go to the deep-link router, and the title bar's back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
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
    public void noticeOpensItsPageAndAppLinksGoToTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView[] notice = new TextView[1];
        // The notices load asynchronously, so the window's views are searched on each poll until
        // the text appears; the array holds what the lambda finds.
        StandIn.await(() -> (notice[0] = find(main.getWindow().getDecorView(), "Scheduled maintenance on Sunday")) != null);
        notice[0].performClick();
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.qp_webview);
        assertEquals("https://www.dorsadex.test/support/news/maintenance", Shadows.shadowOf(view).getLastLoadedUrl());

        // A link on the page: http stays in the web view, an app link opens its screen.
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        client.shouldOverrideUrlLoading(view, "https://www.dorsadex.test/support/news/fees");
        assertEquals("https://www.dorsadex.test/support/news/fees", Shadows.shadowOf(view).getLastLoadedUrl());
        // An http link starts no screen.
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());

        // True means the web view does not load the app link itself; the router starts the main
        // screen instead.
        assertTrue(client.shouldOverrideUrlLoading(view, "abcc://page/market/list"));
        Intent markets = Shadows.shadowOf(web).getNextStartedActivity();
        assertNotNull(markets);
        assertEquals(MainActivity.class.getName(), markets.getComponent().getClassName());
        // Tab 1 is expected; -1 is returned when the extra is missing, so a missing tab fails the
        // assertion.
        assertEquals(1, markets.getIntExtra("tab", -1));

        ((CustomTitleBar) web.findViewById(R.id.custom_title_bar)).getTitleBarLeftBtn().performClick();
        assertTrue(web.isFinishing());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; null if
     * none.
     */
    private static TextView find(View view, String text) {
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
