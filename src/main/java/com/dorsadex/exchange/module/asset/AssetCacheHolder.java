/*
 * Creates the single AssetCache when this class is first initialized, which also starts its cache
 * load.
 */
package com.dorsadex.exchange.module.asset;

abstract class AssetCacheHolder {
    static final AssetCache INSTANCE = new AssetCache();
}
