/*
 * Listens for asset list updates. When an entry's currency valuation equals the currency of the
 * deposit screen's current asset, that entry replaces the current asset, and the deposit view, QR
 * code and selected chain are refreshed.
 */
package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.bean.Asset;

import java.util.List;

class DepositAssetListCallback implements AssetListener {

    final DepositActivity activity;

    DepositAssetListCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAssetsUpdated(List<Asset> assets) {
        // No current asset means there is nothing to match against, so the update is ignored.
        if (activity.asset == null) {
            return;
        }
        for (Asset asset : assets) {
            if (!asset.getCurrencyValuation().equals(activity.asset.getCurrency())) {
                continue;
            }
            // The listed asset replaces the current one before the refreshes, so they read the new
            // data.
            activity.asset = asset;
            activity.refreshDepositView();
            activity.updateQrCode();
            if (activity.chainList != null && activity.chainList.size() > 0) {
                activity.onChainSelected(activity.chainList.get(activity.chainIndex));
            }
            // Only the first matching entry is used.
            break;
        }
    }
}
