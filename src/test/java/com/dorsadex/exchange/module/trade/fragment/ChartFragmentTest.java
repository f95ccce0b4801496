/*
 * A Robolectric test of the chart button on the Trade tab. It logs in, places a 60000 ask that
 * trades and a 62000 ask that rests, then opens the btcusdt market on MainActivity. It builds
 * TradeChartActivity from the intent the chart button records and polls the k-line renderer for
 * one candle. It switches to the depth chart and polls until that chart has both sides of the
 * book. Last, it follows the enlarge button into ChartDetailActivity and checks that the detail
 * screen opens on the depth page.
 */
package com.dorsadex.exchange.module.trade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.DepthView;
import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.main.activity.MainActivity;
import com.dorsadex.exchange.module.trade.activity.ChartDetailActivity;
import com.dorsadex.exchange.module.trade.activity.TradeChartActivity;
import com.dorsadex.exchange.module.trade.widget.TradeKLineLayout;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;
import com.dorsadex.exchange.uiLib.CustomViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The Trade tab's chart button: the market's chart with its k-line from the stand-in's trades,
 * switched to the depth chart of its open orders, then enlarged to full screen on the depth page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartFragmentTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        // PusherClient is a singleton, so its connection is closed here rather than left open for
        // the next test; this happens before StandIn stops.
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void tradeTabChartShowsKLineThenDepthThenFullScreen() throws Exception {
        Members member = StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "60000", "0.01")));
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "62000", "0.01")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.openMarket(main, "btcusdt");
        // The main looper is advanced 200 ms so the market's delayed work runs; the test then
        // polls until the chart button exists.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        StandIn.await(() -> main.findViewById(R.id.v_chart) != null);
        main.findViewById(R.id.v_chart).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TradeChartActivity.class.getName(), next.getComponent().getClassName());
        // TradeChartActivity gets its market only from the "marketId" extra.
        assertEquals("btcusdt", next.getStringExtra("marketId"));

        TradeChartActivity chart = Robolectric.buildActivity(TradeChartActivity.class, next).setup().get();
        // The k-line: one candle from the trade at 60000.
        TradeKLineLayout kline = chart.findViewById(R.id.kline_view);
        // Each poll advances the looper and reads the renderer's data. Only the 60000 ask traded,
        // so the chart must hold exactly one candle, and its close is 60000.
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            KLineData data = kline.getKLineView().getRender().getData();
            return data != null && data.getEntries().size() == 1;
        });
        assertEquals(60000f, kline.getKLineView().getRender().getData().getEntries().get(0).getClose(), 0f);

        // The depth chart draws the book the market already has, with the rest of the 60000 bid.
        chart.findViewById(R.id.tv_change_chart).performClick();
        // Runs the work queued by the switch so the depth view is in place before it is read.
        ShadowLooper.idleMainLooper();
        DepthView depth = chart.findViewById(R.id.depth_view);
        StandIn.await(() -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            DepthData data = depth.getmRender().getData2();
            return data != null && !data.getBids().isEmpty() && !data.getAsks().isEmpty();
        });
        DepthData book = depth.getmRender().getData2();
        assertEquals(60000f, book.getBids().get(0).price, 0f);
        // A tolerance of 1e-6 allows for float rounding of the 0.04 left on the best bid.
        assertEquals(0.04f, book.getBids().get(0).amount, 1e-6f);
        assertEquals(62000f, book.getAsks().get(0).price, 0f);

        // Full screen opens on the depth page.
        chart.findViewById(R.id.btn_enlarge_view).performClick();
        Intent full = Shadows.shadowOf(chart).getNextStartedActivity();
        assertEquals(ChartDetailActivity.class.getName(), full.getComponent().getClassName());
        // The default of true means that only an explicit false passes, which asks the detail
        // screen to open without the k-line.
        assertFalse(full.getBooleanExtra("mBShowKLine", true));
        ChartDetailActivity detail = Robolectric.buildActivity(ChartDetailActivity.class, full).setup().get();
        assertEquals("BTC/USDT", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // Page 1 of the view pager is the depth page, and the switch button then reads the depth
        // label.
        assertEquals(1, ((CustomViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(detail.getString(R.string.trade_depth),
                ((TextView) detail.findViewById(R.id.tv_change_chart)).getText().toString());
    }
}
