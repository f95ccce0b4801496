package com.dorsadex.exchange.module.assets.activity;

import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.bean.Asset;

import java.util.List;

/**
 * On asset list updates, this swaps in the entry whose currency valuation matches the deposit
 * asset's currency. Only the first match is applied.
 */
class DepositAssetListCallback implements AssetListener {

    final DepositActivity activity;

    DepositAssetListCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAssetsUpdated(List<Asset> assets) {
        // Updates that arrive before depositAsset is set are ignored.
        if (activity. depositAsset == null) {
            return;
        }
        for (Asset asset : assets) {
            if (!asset.getCurrencyValuation().equals(activity.depositAsset.getCurrency())) {
                continue;
            }
            activity.depositAsset = asset;
            activity.updateAssetView();
            activity.showAddress();
            if (activity.chainCodes != null && activity.chainCodes.size() > 0) {
                activity.selectChain(activity.chainCodes.get(activity.selectedChainIndex));
            }
            break;
        }
    }
}
