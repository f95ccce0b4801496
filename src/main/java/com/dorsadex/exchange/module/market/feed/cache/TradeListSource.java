/*
 * Caches a symbol's recent trades. Subscribing registers a push callback and requests market
 * detail by REST, and both callbacks write into trades.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.TradePush;
import com.dorsadex.exchange.module.bean.TradesPush;
import com.dorsadex.exchange.push.ChannelManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新成交列表
 */
public class TradeListSource extends CachedSource implements SubscriptionCallback {

    /**
     * This same list is assigned to data, so listeners receive the live list, which later pushes
     * modify in place.
     */
    final List<TradePush> trades = new ArrayList<>();

    /**
     * A single instance, so unsubscribeTrades gets the same object that subscribeTrades
     * registered.
     */
    private final Callback<TradesPush> tradesListener = new TradeQueuePushListener(this);

    protected TradeListSource(String key, String name) {
        super(key, name);

        setSubscriber(this);
    }

    @Override
    public void unsubscribe(String symbol) {
        ChannelManager.unsubscribeTrades(symbol, tradesListener);
    }

    @Override
    public void subscribe(String symbol) {
        ChannelManager.subscribeTrades(symbol, tradesListener);
        MobileApi.instance.getMarketDetail(symbol).enqueue(new TradeListResponseListener(this));
    }

}
