/*
 * Handles the balances response started by AssetManager.fetchAssets. On success it values each
 * asset, installs a fresh list (empty when the response has none) and notifies listeners. On error
 * it ends loading and discards queued one-shot listeners without calling them.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.Asset;

import java.util.ArrayList;
import java.util.List;

class AssetsLoadCallback implements ResponseCallback<Asset[]> {
    final AssetManager manager;

    AssetsLoadCallback(AssetManager mgr) {
        manager = mgr;
    }

    @Override
    public void onSuccess(Asset[] assets) {
        manager.loading = false;

        List<Asset> assetList = new ArrayList<>();

        if(!CommonUtils.isEmpty(assets)) {
            for(Asset asset: assets) {
                manager.updateValuation(asset);

                assetList.add(asset);
            }
        }

        // A new list is assigned rather than the old one edited, so callers holding the previous
        // reference keep their snapshot.
        manager.assets = assetList;

        manager.notifyListeners();
    }

    @Override
    public void onError(ReqError error) {
        manager.loading = false;

        manager.listeners.clear();
    }
}
