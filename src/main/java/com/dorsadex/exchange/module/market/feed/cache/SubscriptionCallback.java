/*
 * Starts or stops the data feed for a symbol, as CachedSource requests.
 */
package com.dorsadex.exchange.module.market.feed.cache;

/**
 * 订阅或退订
 */
public interface SubscriptionCallback {

    void subscribe(String symbol);

    void unsubscribe(String symbol);

}
