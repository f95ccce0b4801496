/*
 * Keeps one source per symbol for depth, trade list and last price, and one per symbol and period
 * for candles. Each is created on first request, with the registry set as its releaser. When a
 * source loses its last listener it calls onRelease, which drops it from its map, so the next get
 * for that key builds a fresh source.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import androidx.collection.ArrayMap;

public class SourceRegistry implements ReleaseCallback {

    private final ArrayMap<String, DepthSource> depthSources = new ArrayMap<>();
    private final ArrayMap<String, TradeListSource> tradeListSources = new ArrayMap<>();
    private final ArrayMap<String, LastPriceSource> lastPriceSources = new ArrayMap<>();
    private final ArrayMap<String, KlineSource> klineSources = new ArrayMap<>();

    /**
     * The instance lives in SourceHolder, so it is created when that class is first initialized,
     * which the JVM does only once.
     */
    public static SourceRegistry getInstance() {
        return SourceHolder.instance;
    }

    public synchronized DepthSource getDepthSource(String symbol) {
        DepthSource source = depthSources.get(symbol);

        if (source == null) {
            source = new DepthSource(symbol, symbol);
            source.setReleaser(this);
            depthSources.put(symbol, source);
        }

        return source;
    }

    public synchronized TradeListSource getTradeListSource(String symbol) {
        TradeListSource source = tradeListSources.get(symbol);

        if (source == null) {
            source = new TradeListSource(symbol, symbol);
            source.setReleaser(this);
            tradeListSources.put(symbol, source);
        }

        return source;
    }

    public synchronized LastPriceSource getLastPriceSource(String symbol) {
        LastPriceSource source = lastPriceSources.get(symbol);

        if (source == null) {
            source = new LastPriceSource(symbol, symbol);
            source.setReleaser(this);
            lastPriceSources.put(symbol, source);
        }

        return source;
    }

    public synchronized KlineSource getKlineSource(String symbol, int period) {
        // For example, symbol "abc" with period 14 is stored under "abc@14". That string becomes
        // the source's name, while the plain symbol stays its key for subscriptions.
        String key = symbol + "@" + period;
        KlineSource source = klineSources.get(key);

        if (source == null) {
            source = new KlineSource(symbol, key, period);
            source.setReleaser(this);
            klineSources.put(key, source);
        }

        return source;
    }

    /**
     * 从注册表中移除已无订阅者的缓存源
     *
     * @param source  源
     */
    @Override
    public synchronized void onRelease(CachedSource source) {
        // Each map is keyed by the source's name, so getName finds the entry that the matching get
        // method stored.
        if (source instanceof DepthSource) {
            depthSources.remove(source.getName());
        }
        else if (source instanceof LastPriceSource) {
            lastPriceSources.remove(source.getName());
        }
        else if (source instanceof TradeListSource) {
            tradeListSources.remove(source.getName());
        }
        else if (source instanceof KlineSource) {
            klineSources.remove(source.getName());
        }
    }
}
