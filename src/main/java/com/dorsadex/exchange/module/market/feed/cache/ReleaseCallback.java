/*
 * Lets the registry drop a source once its last listener is removed.
 */
package com.dorsadex.exchange.module.market.feed.cache;

interface ReleaseCallback {

    void onRelease(CachedSource item);

}
