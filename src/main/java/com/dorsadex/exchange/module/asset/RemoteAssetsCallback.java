/*
 * Applies a fetched asset list to AssetCache in the same way as the local callback, then stores it
 * as JSON so that later cache loads start from it.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.cache.CacheStore;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.exchange.module.bean.Asset;

import java.util.List;

class RemoteAssetsCallback implements ResponseCallback<List<Asset>> {
    final AssetCache cache;

    RemoteAssetsCallback(AssetCache cache) {
        this.cache = cache;
    }

    @Override
    public void onSuccess(List<Asset> data) {
        // Cleared on both outcomes so that the next loadAssets call can send a request.
        cache.loading = false;
        cache.assets = data;
        cache.assetsByCode.clear();
        for (Asset asset : cache.assets) {
            cache.assetsByCode.put(asset.getCode(), asset);
        }
        cache.notifyListeners();
        // Same key that the AssetCache constructor reads at startup.
        CacheStore.put("currencies_data", JsonUtils.toJson(data));
    }

    @Override
    public void onError(ReqError error) {
        cache.loading = false;
    }
}
