/*
 * Forwards each pushed account update to AssetManager.applyAccount, which patches the matching
 * cached asset, recomputes its valuation and notifies listeners.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.Asset;

class AccountUpdateCallback implements Callback<Asset> {

    final AssetManager manager;

    AccountUpdateCallback(AssetManager mgr) {
        manager = mgr;
    }

    @Override
    public void onResult(Asset account) {
        manager.applyAccount(account);
    }
}
