/*
 * Handles the bank-account response for BankAccountManager. On success it rebuilds the
 * per-currency map from each account's currency code, notifies listeners and caches the list as
 * JSON under a fixed key. On error it empties the map and still notifies, so waiting listeners
 * receive an empty map rather than being dropped.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.core.cache.CacheStore;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.exchange.module.bean.BankAccount;

import java.util.List;

class BankAccountsCallback implements ResponseCallback<List<BankAccount>> {
    final BankAccountManager manager;

    BankAccountsCallback(BankAccountManager mgr) {
        manager = mgr;
    }

    @Override
    public void onSuccess(List<BankAccount> bankAccounts) {
        manager.loading = false;

        manager.clearAccounts();

        for(int i=0;i<bankAccounts.size();++i) {
            manager.addAccount(bankAccounts.get(i).getCurrency_code(), bankAccounts.get(i));
        }

        manager.notifyListeners();

        CacheStore.putString("member_bank_account_data", JsonUtils.toJson(bankAccounts));
    }

    @Override
    public void onError(ReqError error) {
        manager.loading = false;
        manager.clearAccounts();

        manager.notifyListeners();
    }
}
