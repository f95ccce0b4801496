/*
 * Callback interface that receives an updated list of assets.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.exchange.module.bean.Asset;

import java.util.List;

public interface AssetListener {
    void onAssetsUpdated(List<Asset> assets);
}
