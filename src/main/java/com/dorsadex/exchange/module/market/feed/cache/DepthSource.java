/*
 * Caches one symbol's order book. Subscribing registers a push callback and requests a REST
 * snapshot, and the callbacks for both fill data and notify. getBestPrice reads the head of one
 * side of that cached book.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.push.ChannelManager;

import java.util.HashMap;
import java.util.List;

/**
 * 盘口缓存
 */
public class DepthSource extends CachedSource implements SubscriptionCallback {

    /**
     * A single callback instance, so unsubscribeUpdates is given the same object that
     * subscribeUpdates registered.
     */
    private final Callback<HashMap<String, List<Float[]>>> depthListener = new DepthPushListener(this);

    protected DepthSource(String key, String name) {
        super(key, name);

        setSubscriber(this);
    }

    @Override
    public void subscribe(String symbol) {
        ChannelManager.subscribeUpdates(symbol, depthListener);
        MobileApi.instance.getOrderBook(symbol).enqueue(new DepthResponseListener(this));
    }

    @Override
    public void unsubscribe(String symbol) {
        ChannelManager.unsubscribeUpdates(symbol, depthListener);
    }

    /**
     * Returns the price at index 0 of asks when ask is true, otherwise of bids. It returns 0 when
     * no book is cached or that side is empty.
     */
    public float getBestPrice(boolean ask){
        if( data == null){
            return 0;
        }

        DepthData deep = (DepthData)data;

        List<OrderItem> asks = deep.getAsks();
        List<OrderItem> bids = deep.getBids();

        if( ask ){
            if ( !CommonUtils.isEmpty(asks) && asks.size()>=1 ) {
                return asks.get(0).price;
            }
        }else{
            if ( !CommonUtils.isEmpty(bids) && bids.size()>=1 ) {
                return bids.get(0).price;
            }
        }

        return 0;
    }
}
