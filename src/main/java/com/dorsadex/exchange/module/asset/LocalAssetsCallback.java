/*
 * Applies the asset list read from the local cache to AssetCache: it replaces the list, rebuilds
 * the code map, then notifies listeners.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.core.cache.ResultCallback;
import com.dorsadex.exchange.module.bean.Asset;

import java.util.List;

class LocalAssetsCallback implements ResultCallback<List<Asset>> {
    final AssetCache cache;

    LocalAssetsCallback(AssetCache cache) {
        this.cache = cache;
    }

    @Override
    public void onResult(List<Asset> data) {
        cache.assets = data;
        cache.assetsByCode.clear();
        // A later asset with the same code overwrites an earlier one in the map.
        for (Asset asset : cache.assets) {
            cache.assetsByCode.put(asset.getCode(), asset);
        }
        cache.notifyListeners();
    }
}
