/*
 * Holds the shared asset list and a code-to-asset map. It fills them first from the cached
 * "currencies_data" entry at construction, then from the network via loadAssets. Both callbacks
 * write the fields directly and call notifyListeners, which hands the list to every listener that
 * is still reachable.
 */
package com.dorsadex.exchange.module.asset;

import android.util.ArrayMap;

import com.dorsadex.core.cache.CacheStore;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.Asset;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AssetCache {
    private final List<WeakReference<AssetsCallback>> listeners = new ArrayList<>();
    /**
     * Set by loadAssets and cleared by RemoteAssetsCallback on success or error, so a call made
     * while a request is pending returns without starting another.
     */
    volatile boolean loading = false;
    List<Asset> assets = null;
    ArrayMap<String, Asset> assetsByCode = new ArrayMap<>();

    final synchronized void notifyListeners() {
        if (CommonUtils.isEmpty(assets)) {
            return;
        }
        if (CommonUtils.isEmpty(listeners)) {
            return;
        }
        for (WeakReference<AssetsCallback> listener : listeners) {
            AssetsCallback callback = listener.get();
            if(callback != null){
                callback.onAssetsLoaded(assets);
            }
        }
    }

    public void loadAssets() {
        if (loading) {
            return;
        }
        loading = true;
        MobileApi.instance
                .getCurrencies()
                .enqueue(new RemoteAssetsCallback(this));
    }

    AssetCache() {
        CacheStore.load("currencies_data",
                new LocalAssetsCallback(this));
    }

    public static AssetCache getInstance() {
        return AssetCacheHolder.INSTANCE;
    }

    public ArrayMap<String, Asset> getAssetsByCode() {
        return assetsByCode;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    /**
     * Matches on getCurrency rather than the getCode key used by assetsByCode, and returns the
     * first hit's max_confirm, or 0 when assets is empty or nothing matches.
     */
    public int getMaxConfirmations(String currency) {
        if (CommonUtils.isEmpty(assets)) {
            return 0;
        }
        for (Asset quoteconfig : assets) {
            if (quoteconfig.getCurrency().equals(currency)) {
                return quoteconfig.getMax_confirm();
            }
        }
        return 0;
    }
}
