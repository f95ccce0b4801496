/*
 * Finds the two assets that belong to the fragment's market each time assets change, then
 * refreshes the balance if the fragment is resumed. Both fields are reset, matched against the
 * cached list by code, then matched against the supplied list by currency. A match from the
 * supplied list therefore replaces one found in the cache.
 */
package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.asset.AssetCache;
import com.dorsadex.exchange.module.asset.AssetListener;
import com.dorsadex.exchange.module.bean.Asset;

import java.util.List;

class AssetUpdateCallback implements AssetListener {
  final OrderOperateFragment fragment;

  AssetUpdateCallback(OrderOperateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAssetsUpdated(List<Asset> dbAssets) {
    // Clearing first means an asset found in neither list leaves the field null instead of keeping
    // an older value.
    fragment.quoteAsset = null;
    fragment.baseAsset = null;
    List<Asset> quoteAssets = AssetCache.getInstance().getAssets();
    if (!CommonUtils.isEmpty(quoteAssets)) {
      for (Asset asset : quoteAssets) {
        // Matching is a plain prefix or suffix test on marketId, and a later list entry overwrites
        // an earlier match for the same field.
        if (fragment.marketId.startsWith(asset.getCode())) {
          fragment.quoteAsset = asset;
        }
        if (fragment.marketId.endsWith(asset.getCode())) {
          fragment.baseAsset = asset;
        }
      }
    }
    if (!CommonUtils.isEmpty(dbAssets)) {
      for (Asset asset : dbAssets) {
        if (fragment.marketId.startsWith(asset.getCurrency())) {
          fragment.quoteAsset = asset;
        }
        if (fragment.marketId.endsWith(asset.getCurrency())) {
          fragment.baseAsset = asset;
        }
      }
    }
    // The fields are updated in any state, but the balance is redrawn only while the fragment is
    // resumed.
    if (fragment.isResumed()) {
      fragment.refreshBalance();
    }
  }
}
