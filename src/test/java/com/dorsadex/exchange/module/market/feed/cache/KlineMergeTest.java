package com.dorsadex.exchange.module.market.feed.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Members;
import com.dorsadex.exchange.module.bean.TradePush;
import com.dorsadex.exchange.module.bean.Tickers;
import com.dorsadex.exchange.push.ChannelManager;
import com.dorsadex.exchange.push.PusherClient;
import com.dorsadex.exchange.testing.StandIn;

import android.util.ArrayMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The k-line cache: the history from the stand-in's trades, then each pushed trade merged into
 * the last candle while it falls within its period.
 */
@RunWith(RobolectricTestRunner.class)
public class KlineMergeTest {
    private StandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stopStandIn() {
        PusherClient.getInstance().disconnect();
        standIn.stop();
    }

    @Test
    public void aPushedTradeMergesIntoTheLastCandle() throws Exception {
        Members member = StandIn.call(MobileApi.instance.login(StandIn.DEMO_EMAIL, StandIn.DEMO_PASSWORD, "captcha", "", 3));
        MemberSession.getInstance().saveTokens(member);
        MemberSession.getInstance().setLoginState(true);
        // A trade at 60000 (the demo member sells 0.01 into its own bid) makes the first candle.
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "60000", "0.01")));

        PusherClient.getInstance().connect();
        KLineData[] latest = new KLineData[1];
        boolean[] pushed = new boolean[1];
        DataListener<KLineData> listener = (data, snapshot) -> {
            latest[0] = data;
            pushed[0] |= !snapshot;
        };
        // Period code 21: day candles.
        KlineSource source = SourceRegistry.getInstance().getKlineSource("btcusdt", 21);
        source.addListener(listener);
        // The tickers channel, subscribed after the trades channel on the same socket, answers at
        // once: when it has, the trades subscription is in place.
        boolean[] tickers = new boolean[1];
        // (A class, not a lambda: the channel reads the callback's type argument.)
        Callback<ArrayMap<String, Tickers>> tickersListener = new Callback<ArrayMap<String, Tickers>>() {
            @Override
            public void onResult(ArrayMap<String, Tickers> value) {
                tickers[0] = true;
            }
        };
        ChannelManager.subscribeTickers(tickersListener);
        StandIn.await(() -> latest[0] != null && tickers[0]);
        ChannelManager.unsubscribeTickers(tickersListener);
        assertEquals(1, latest[0].getEntries().size());
        KLineEntry first = latest[0].getEntries().get(0);
        assertEquals(60000f, first.getClose(), 0f);
        assertEquals(0, first.getTimestamp() % (24 * 3600_000L));

        // A bid at 61000, then an ask filling 0.02 of it: pushed as one trade at 61000.
        assertNotNull(StandIn.call(MobileApi.instance.createBidOrderAtPrice("btcusdt", "limit", "61000", "0.02")));
        assertNotNull(StandIn.call(MobileApi.instance.createAskOrderAtPrice("btcusdt", "limit", "61000", "0.02")));
        StandIn.await(() -> pushed[0]);

        assertEquals(1, latest[0].getEntries().size());
        KLineEntry merged = latest[0].getEntries().get(0);
        assertEquals(60000f, merged.getOpen(), 0f);
        assertEquals(61000f, merged.getHigh(), 0f);
        assertEquals(60000f, merged.getLow(), 0f);
        assertEquals(61000f, merged.getClose(), 0f);
        assertEquals(0.03f, merged.getVolume(), 1e-6f);
        assertEquals(first.getTimestamp(), merged.getTimestamp());
        source.removeListener(listener);
    }

    @Test
    public void aTradeAfterAQuietSpellOpensTheCandleOfItsOwnPeriod() {
        // Period code 13: 5-minute candles. The last candle starts at 300 s; its period ends at 600 s.
        KlineSource source = new KlineSource("btcusdt", "kline", 13);
        source.klineData = new KLineData();
        source.klineData.addEntry(new KLineEntry(1f, 1f, 1f, 1f, 1f, 300));
        source.lastTime = 300_000L;
        source.periodEnd = 600_000L;
        // No trade from 600 s to 1300 s: the trade falls in the candle that starts at 1200 s.
        TradePush trade = new TradePush();
        trade.setDate(1_300);
        trade.setPrice("2");
        trade.setAmount("1");
        source.appendTrade(trade);

        assertEquals(1_200_000L, source.klineData.getEntries().get(1).getTimestamp());
        assertEquals(1_500_000L, source.periodEnd);
    }
}
