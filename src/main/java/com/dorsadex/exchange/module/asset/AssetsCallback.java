/*
 * Receives the asset list whenever AssetCache notifies listeners with a non-empty list.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.exchange.module.bean.Asset;

import java.util.List;

public interface AssetsCallback{
    void onAssetsLoaded(List<Asset> assets);
}
