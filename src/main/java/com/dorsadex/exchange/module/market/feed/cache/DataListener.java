/*
 * Receives cached values; snapshot marks a full reload rather than a push update.
 */
package com.dorsadex.exchange.module.market.feed.cache;

public interface DataListener<T> {

    void onUpdate(T data, boolean snapshot);

}
