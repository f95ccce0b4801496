/*
 * Robolectric tests of the My Assets screen against a StandIn server. Setup logs in through
 * MobileApi.login and fills MemberSession by hand, then connects PusherClient and registers
 * tickers. It waits for the btcusdt ticker, which the BTC valuations are checked against.
 * openMyAssets starts an asset fetch, opens the screen and waits until btc appears in the
 * adapter's data. shownCurrencies reads the adapter's data list rather than drawn views, so no
 * layout pass is needed.
 */
package com.dorsadex.exchange.module.assets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.asset.AssetManager;
import com.dorsadex.exchange.module.assets.adapter.AssetAdapter;
import com.dorsadex.exchange.module.bean.Asset;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.kyc.activity.KYCIxsafenIntroActivity;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * My assets against the exchange stand-in: the demo account's balances valued through the
 * tickers push, the small-balance filter, the hidden amounts and the deposit entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsActivityTest {
    private StandIn standIn;

    @Before
    public void logInWithTickers() throws Exception {
        standIn = new StandIn();
        // One-element array written by the login callback and polled by await.
        Members[] member = new Members[1];
        // The captcha, empty-string and 3 arguments are passed as they stand.
        MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3)
                .enqueue(new ResponseCallback<Members>() {
                    @Override
                    public void onSuccess(Members result) {
                        member[0] = result;
                    }

                    @Override
                    public void onError(ReqError reqError) {
                    }
                });
        StandIn.await(() -> member[0] != null);
        // Tokens, member and login state are stored by hand, as a completed login screen would
        // leave them.
        MemberSession.getInstance().saveTokens(member[0]);
        MemberSession.getInstance().setMember(member[0]);
        MemberSession.getInstance().setLoginState(true);

        PusherClient.getInstance().connect();
        MarketDataManager.getInstance().registerTickers();
        // The tickers map must exist and contain btcusdt before any screen is opened.
        StandIn.await(() -> MarketDataManager.getInstance().getTickers() != null
                && MarketDataManager.getInstance().getTickers().containsKey("btcusdt"));
    }

    @After
    public void stopStandIn() {
        // The push connection is closed before the server it talks to is stopped.
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    private static List<String> shownCurrencies(MyAssetsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        List<String> currencies = new ArrayList<>();
        for (Asset asset : ((AssetAdapter) list.getAdapter()).getData()) {
            currencies.add(asset.getCurrency());
        }
        return currencies;
    }

    private static MyAssetsActivity openMyAssets() throws Exception {
        // The fetch is started with a null callback; the screen itself shows the loaded assets.
        AssetManager.getInstance().fetchAssets(null);
        MyAssetsActivity activity = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        StandIn.await(() -> shownCurrencies(activity).contains("btc"));
        return activity;
    }

    @Test
    public void balancesAreValuedSortedAndSmallOnesHidden() throws Exception {
        MyAssetsActivity activity = openMyAssets();

        // the demo account holds 0 usdc: hidden while "hide small balances" is on (the default)
        List<String> shown = shownCurrencies(activity);
        assertFalse(shown.contains("usdc"));
        assertTrue(shown.contains("usdt"));
        assertTrue(shown.contains("eth"));
        // biggest BTC value first: 0.35 btc beats 12500 usdt (~0.20 btc) and 4.2 eth (~0.21 btc)
        assertEquals("btc", shown.get(0));
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        List<Asset> rows = ((AssetAdapter) list.getAdapter()).getData();
        // Each row's BTC valuation must be no less than the next one's; ties are allowed.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getBtcValuation() >= rows.get(i).getBtcValuation());
        }

        // the BTC total sums every balance: 0.35 btc + 12500 usdt + 4.2 eth + 25000 at, at least
        double total = Double.parseDouble(
                ((TextView) activity.findViewById(R.id.tv_total_value)).getText().toString().replace(",", ""));
        // (balance + locked: the seed's open orders hold some of it; usd counts at the usdt rate)
        assertTrue("total " + total, total > 0.87 && total < 0.88);

        SwitchButton hideSmall = activity.findViewById(R.id.switch_hide_small);
        // Tapping the switch turns the small-balance filter off, so the zero usdc balance appears
        // in the list.
        hideSmall.performClick();
        StandIn.await(() -> shownCurrencies(activity).contains("usdc"));
    }

    @Test
    public void hideAmountsMasksTheTotals() throws Exception {
        MyAssetsActivity activity = openMyAssets();
        TextView total = activity.findViewById(R.id.tv_total_value);
        // Before masking, the total must not equal the literal "**".
        assertNotEquals("**", total.getText().toString());

        // One tap masks both the total and the approximate value with the double-star string, and
        // a second tap unmasks the total.
        activity.findViewById(R.id.icon_toggle_hide).performClick();
        assertEquals(activity.getString(R.string.btn_string_double_star), total.getText().toString());
        assertEquals(activity.getString(R.string.btn_string_double_star),
                ((TextView) activity.findViewById(R.id.tv_approx_value)).getText().toString());

        activity.findViewById(R.id.icon_toggle_hide).performClick();
        assertNotEquals(activity.getString(R.string.btn_string_double_star), total.getText().toString());
    }

    @Test
    public void depositOpensTheCoinChooser() throws Exception {
        MyAssetsActivity activity = openMyAssets();

        // For the seeded demo member, the deposit button opens the coin chooser.
        activity.findViewById(R.id.btn_deposit).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectCoinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewPersonalMemberIsSentToTheIdentityCheckFromDeposit() throws Exception {
        // A new member is signed up and activated directly in the store, then logged in and made a
        // personal member; the call must return an answer.
        standIn.server.store().signUp("fresh@dorsadex.test", "Fresh1234!");
        standIn.server.store().activate("fresh@dorsadex.test");
        StandIn.logIn("fresh@dorsadex.test", "Fresh1234!");
        assertNotNull(StandIn.call(MobileApi.instance.setMemberType("personal")));
        // the member as the app loads it: personal, with no identity-check record yet
        MemberSession.getInstance().setMember(StandIn.call(MobileApi.instance.getAccountInfo()));
        MyAssetsActivity activity = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();

        // With no identity-check record, the same deposit button opens the KYC intro instead of
        // the coin chooser.
        activity.findViewById(R.id.btn_deposit).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(KYCIxsafenIntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anAssetRowOpensItsDetailAndItsDeposit() throws Exception {
        MyAssetsActivity activity = openMyAssets();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // The list is measured at a fixed 1080 by 1920, scrolled to position 1 and then laid out,
        // so that row has a view holder.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.scrollToPosition(1);
        list.layout(0, 0, 1080, 1920);
        // position 0 is the header; the first row is the biggest holding, btc
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.asset_item_layout).performClick();

        Intent detailIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AssetDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The detail screen gets the tapped Asset as a Parcelable in extra_asset, and its deposit
        // button passes the same extra on.
        assertEquals("btc", ((Asset) detailIntent.getParcelableExtra("extra_asset")).getCurrency());

        AssetDetailActivity detail = Robolectric.buildActivity(AssetDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.btn_deposit).performClick();
        Intent depositIntent = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(DepositActivity.class.getName(), depositIntent.getComponent().getClassName());
        assertEquals("btc", ((Asset) depositIntent.getParcelableExtra("extra_asset")).getCurrency());
    }

    /**
     * Calls equals on unexpected, so unexpected must not be null; here it is always a literal or a
     * resource string.
     */
    private static void assertNotEquals(String unexpected, String actual) {
        assertFalse(unexpected.equals(actual));
    }
}
