package com.dorsadex.exchange.module.asset;

import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.Account;

/**
 * Feeds account-channel updates for a single currency into AssetManager.
 */
class AccountUpdateCallback implements Callback<Account> {

    final AssetManager manager;

    AccountUpdateCallback(AssetManager mgr) {
        manager = mgr;
    }

    @Override
    public void onResult(Account account) {
        manager.applyAccount(account);
    }
}
