/*
 * Checks DeepLinkRouter.handleUrl against custom-scheme and web links, signed out and signed in,
 * by reading which activity each link starts and the extras it carries. Each test gets a fresh
 * StandIn and a WebViewActivity page that every link is routed from; route calls the router, waits
 * until Robolectric records a started activity and asserts its class. Signed out, account links
 * must land on LoginActivity; after StandIn.logIn they reach the member screens. Two tests also
 * build the started deposit and withdraw screens from the routed intents to check what they load.
 * @After logs out, drops sticky EventBus events and disconnects push, so no state carries into the
 * next test.
 */
package com.dorsadex.exchange.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.account.activity.LoginActivity;
import com.dorsadex.exchange.module.account.activity.RegisterActivity;
import com.dorsadex.exchange.module.assets.activity.DepositActivity;
import com.dorsadex.exchange.module.assets.activity.MyAssetsActivity;
import com.dorsadex.exchange.module.assets.activity.SelectCoinActivity;
import com.dorsadex.exchange.module.assets.activity.WithdrawActivity;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;
import com.dorsadex.exchange.module.kyc.activity.KYCStep3Activity;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.safe.activity.SafeCenterActivity;
import com.dorsadex.exchange.module.voucher.event.Badge;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;

/**
 * Every case of the deep-link router reaches its screen; links that need an account ask for the
 * sign-in first.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    private StandIn standIn;
    private WebViewActivity page;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Links come from a web page's app links (the home banners take the same way).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", "https://www.dorsadex.test/support");
        // The page handed to handleUrl as the calling activity in every route.
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Takes one pending started intent off Robolectric's record, so the first route reads the
        // link's own start rather than one left over from setup.
        next();
    }

    @After
    public void stopStandIn() {
        MemberSession.getInstance().logout();
        // assertMarket leaves a sticky Badge behind; cleared here, so a later test cannot read a
        // stale label.
        EventBus.getDefault().removeAllStickyEvents();
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void publicLinksOpenTheirScreensAndAccountLinksAskForTheSignIn() throws Exception {
        assertScreen("abcc://page/account/login", LoginActivity.class);
        // The market list lands on MainActivity's tab 1 and the settings web path on tab 3; -1
        // shows up only if no tab extra was set.
        assertEquals(1, route("abcc://page/market/list", MainActivity.class).getIntExtra("tab", -1));
        assertEquals(3, route("https://www.dorsadex.test/settings", MainActivity.class).getIntExtra("tab", -1));

        // The params value is URL-encoded JSON {"market_id":"ethbtc"}; page params, the pair query
        // and the web path all land on tab 2, and the pair query's ETHUSDT comes back lower-cased.
        assertMarket("abcc://page/exchange/detail?params=%7B%22market_id%22%3A%22ethbtc%22%7D", "ethbtc");
        assertMarket("abcc://trade?pair=ETHUSDT", "ethusdt");
        assertMarket("https://www.dorsadex.test/pro/markets/atusdt", "atusdt");

        // The url query is percent-decoded before it reaches WebViewActivity, while a web link
        // with no app route is passed on as it stands.
        assertEquals("https://www.dorsadex.test/mining",
                route("abcc://web?url=https%3A%2F%2Fwww.dorsadex.test%2Fmining", WebViewActivity.class).getStringExtra("url"));
        assertEquals("https://www.dorsadex.test/support",
                route("https://www.dorsadex.test/support", WebViewActivity.class).getStringExtra("url"));
        assertEquals("DEMO01", route("abcc://register?code=DEMO01", RegisterActivity.class).getStringExtra("INVITE_CODE"));
        assertEquals("DEMO02", route("https://www.dorsadex.test/signup?code=DEMO02", RegisterActivity.class).getStringExtra("INVITE_CODE"));

        // Signed out, each of these links is routed to LoginActivity instead of its own screen.
        String[] needAccount = {"abcc://page/account/safeCenter", "abcc://page/account/funds", "abcc://page/account/auth",
                "abcc://page/account/withdraw?params=%7B%22currency_id%22%3A%22btc%22%7D",
                "abcc://page/account/deposit?params=%7B%22currency_id%22%3A%22btc%22%7D",
                "abcc://funds?type=deposit&currency=usdt", "abcc://account?item=kyc",
                "https://www.dorsadex.test/funds/recharge", "https://www.dorsadex.test/settings/identity"};
        for (String link : needAccount) {
            assertScreen(link, LoginActivity.class);
        }
    }

    @Test
    public void accountLinksOpenTheMembersScreens() throws Exception {
        Members member = StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);

        assertScreen("abcc://page/account/safeCenter", SafeCenterActivity.class);
        assertScreen("abcc://page/account/funds", MyAssetsActivity.class);
        // The demo member is verified with an accepted survey: the KYC result page, type 2.
        assertEquals(2, route("abcc://page/account/auth", KYCStep3Activity.class).getIntExtra("type", -1));
        // The auth page, the kyc item and the identity web path all reach the same result page.
        assertEquals(2, route("abcc://account?item=kyc", KYCStep3Activity.class).getIntExtra("type", -1));
        assertEquals(2, route("https://www.dorsadex.test/settings/identity", KYCStep3Activity.class).getIntExtra("type", -1));

        // asset reads the currency of the Asset parcel, so each check shows that the coin from
        // params or the currency query reached the screen.
        assertEquals("btc", asset(route("abcc://page/account/withdraw?params=%7B%22currency_id%22%3A%22btc%22%7D", WithdrawActivity.class)));
        assertEquals("eth", asset(route("abcc://page/account/deposit?params=%7B%22currency_id%22%3A%22eth%22%7D", DepositActivity.class)));
        // A chain query is passed through unchanged as CHAIN_NAME, TRC20 and FIAT alike.
        Intent deposit = route("abcc://funds?type=deposit&currency=usdt&chain=TRC20", DepositActivity.class);
        assertEquals("usdt", asset(deposit));
        assertEquals("TRC20", deposit.getStringExtra("CHAIN_NAME"));
        Intent withdraw = route("abcc://funds?type=withdrawal&currency=usdc&chain=FIAT", WithdrawActivity.class);
        assertEquals("usdc", asset(withdraw));
        assertEquals("FIAT", withdraw.getStringExtra("CHAIN_NAME"));
        // The recharge path without a coin opens the coin picker with extra_type 1; with a coin it
        // opens that coin's deposit screen.
        assertEquals(1, route("https://www.dorsadex.test/funds/recharge", SelectCoinActivity.class).getIntExtra("extra_type", -1));
        assertEquals("btc", asset(route("https://www.dorsadex.test/funds/recharge/btc", DepositActivity.class)));

        // A signed-in member is not sent to the sign-up page.
        DeepLinkRouter.handleUrl("abcc://register?code=DEMO01", page);
        // next is read right after handleUrl returns, with no looper idling, so only a start made
        // synchronously would show up here.
        assertNull(next());
    }

    @Test
    public void fundsLinksWithoutAChainOpenUsableDepositAndWithdrawScreens() throws Exception {
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        assertTrue(shownAddress(route("abcc://funds?type=deposit&currency=eth", DepositActivity.class)).startsWith("0x"));
        // The expected balance, minimum and fee differ from the btc case, so rules loaded for the
        // wrong coin fail.
        assertWithdrawRules(route("abcc://funds?type=withdrawal&currency=eth", WithdrawActivity.class), "4.2", "0.01", "0.003");
    }

    @Test
    public void pageLinksOpenDepositAndWithdrawWithTheCoinsRules() throws Exception {
        StandIn.logIn(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD);
        assertTrue(shownAddress(route("abcc://page/account/deposit?params=%7B%22currency_id%22%3A%22btc%22%7D",
                DepositActivity.class)).startsWith("bc1q"));
        assertWithdrawRules(route("abcc://page/account/withdraw?params=%7B%22currency_id%22%3A%22btc%22%7D",
                WithdrawActivity.class), "0.35", "0.001", "0.0005");
    }

    /** The deposit screen the link started: the address it shows once loaded. */
    private static String shownAddress(Intent link) throws Exception {
        // route only reads the recorded intent, so the screen is built here from that intent to
        // run its loading.
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class, link).setup().get();
        TextView address = deposit.findViewById(R.id.tv_address);
        // Waits until the address loaded from the server has been written into the TextView.
        StandIn.await(() -> address.getText().length() > 0);
        return address.getText().toString();
    }

    /** The withdraw screen the link started shows the balance, the minimum and the fee. */
    private static void assertWithdrawRules(Intent link, String balance, String minimum, String fee) throws Exception {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, link).setup().get();
        TextView usable = withdraw.findViewById(R.id.tv_balance_usable);
        // compareTo ignores scale, so an expected "4.2" matches a shown "4.20" or "4.2000".
        StandIn.await(() -> new BigDecimal(balance).compareTo(new BigDecimal(usable.getText().toString())) == 0);
        // Minimum and fee are compared as exact text, the fee with the ": " prefix the view shows.
        assertEquals(minimum, ((TextView) withdraw.findViewById(R.id.tv_min)).getText().toString());
        assertEquals(": " + fee, ((TextView) withdraw.findViewById(R.id.tv_fee)).getText().toString());
    }

    private void assertMarket(String link, String market) throws Exception {
        assertEquals(2, route(link, MainActivity.class).getIntExtra("tab", -1));
        // The market is read from the sticky Badge event's label, not from the intent.
        assertEquals(market, EventBus.getDefault().getStickyEvent(Badge.class).getLabel());
    }

    private void assertScreen(String link, Class<?> screen) throws Exception {
        // Only route's class check matters here; the intent is dropped.
        route(link, screen);
    }

    /** Routes the link from the web page and waits for the screen it starts. */
    private Intent route(String link, Class<?> screen) throws Exception {
        // Robolectric records the started intent instead of running the activity, and next pulls
        // it from that record.
        DeepLinkRouter.handleUrl(link, page);
        Intent[] started = new Intent[1];
        // The lambda both stores and tests the next intent, since a captured local must be
        // effectively final; await fails after 20 seconds if none arrives.
        StandIn.await(() -> (started[0] = next()) != null);
        // A null component means an implicit intent; the link passed as message names which link
        // failed.
        assertNotNull(link, started[0].getComponent());
        assertEquals(link, screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String asset(Intent intent) {
        // The intent must carry an Asset under extra_asset, or the getCurrency call throws.
        Asset asset = intent.getParcelableExtra("extra_asset");
        return asset.getCurrency();
    }
}
