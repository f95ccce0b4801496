/*
 * Caches the candle series for one symbol and period. Subscribing registers a trade push callback
 * and requests up to 1000 candles by REST. The REST callback sets klineData, lastTime and
 * periodEnd. After that, appendTrade folds each pushed trade in, either merging it into the last
 * candle or starting a new one. periodToMinutes turns the period code into the candle length.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.TradePush;
import com.dorsadex.exchange.module.bean.TradesPush;
import com.dorsadex.exchange.push.ChannelManager;

/**
 * K线图缓存，需考虑出块后的合并
 */
public class KlineSource extends CachedSource implements SubscriptionCallback {

    final int periodMinutes;
    KLineData klineData = null;

    /**
     * End, in milliseconds, of the candle being built. A trade at or after this time opens a new
     * candle.
     */
    long periodEnd;
    /**
     * Millisecond time of the newest data seen; older trades are dropped.
     */
    long lastTime;

    private final Callback<TradesPush> tradesListener = new KlineTradesPushListener(this);

    protected KlineSource(String key, String name, int period) {
        super(key, name);

        periodMinutes = periodToMinutes(period);
        setSubscriber(this);
    }

    @Override
    public void unsubscribe(String symbol) {
        ChannelManager.unsubscribeTrades(symbol, tradesListener);
    }

    @Override
    public void subscribe(String symbol) {
        ChannelManager.subscribeTrades(symbol, tradesListener);
        MobileApi.instance.getKline(symbol, 1000, periodMinutes).enqueue(new KlineResponseListener(this));
    }

    void appendTrade(TradePush trade) {
        // 需要根据时间判断是否追加，而不是直接追加
        long time = trade.getDate() * 1000L;
        // Trades earlier than the newest seen are dropped, but a trade with an equal time is still
        // accepted.
        if (time < lastTime) {
            return;
        }

        if (time >= periodEnd) {
            // 追加新的K线数据
            float p = NumberParser.parseFloat(trade.getPrice());
            long periodMs = periodMinutes * 60 * 1000L;
            // start snaps the trade to its period boundary and skips empty periods. Example with
            // 5-minute candles: periodEnd is 600000 and time is 1450000. Then 850000 / 300000
            // gives 2 whole periods, so start is 1200000 and periodEnd becomes 1500000.
            long start = periodEnd + (time - periodEnd) / periodMs * periodMs;
            KLineEntry e = new KLineEntry(p, p, p, p,
                    NumberParser.parseFloat(trade.getAmount()), start / 1000);
            klineData.addEntry(e);

            periodEnd = start + periodMs;
        } else {
            // 合并最后一条K线数据
            KLineEntry last = klineData.getEntries().remove(klineData.getEntries().size()-1);

            float o = last.getOpen();
            float h = last.getHigh();
            float l = last.getLow();
            float c;
            float v = last.getVolume();
            long t = last.getTimestamp();

            c = NumberParser.parseFloat(trade.getPrice());
            if (c < l) {
                l = c;
            } else if (c > h) {
                h = c;
            }
            v += NumberParser.parseFloat(trade.getAmount());

            KLineEntry e = new KLineEntry(o, h, l, c, v, t / 1000);
            klineData.addEntry(e);
        }

        lastTime = time;
    }

    /**
     * Codes 13 to 22 map to 5, 15, 30, 60, 120, 240, 360, 720, 1440 and 10080 minutes. Any other
     * code, for example 7, gives 1.
     */
    private int periodToMinutes(int period) {
        int periodMinutes;
        switch (period) {
            case 13:
                periodMinutes = 5;
                break;
            case 14:
                periodMinutes = 15;
                break;
            case 15:
                periodMinutes = 30;
                break;
            case 16:
                periodMinutes = 60;
                break;
            case 17:
                periodMinutes = 120;
                break;
            case 18:
                periodMinutes = 4 * 60;
                break;
            case 19:
                periodMinutes = 6 * 60;
                break;
            case 20:
                periodMinutes = 12 * 60;
                break;
            case 21:
                periodMinutes = 24 * 60;
                break;
            case 22:
                periodMinutes = 7 * 24 * 60;
                break;
            default:
                // 1分钟K线
                periodMinutes = 1;
                break;
        }

        return periodMinutes;
    }

}
