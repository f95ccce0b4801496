/*
 * Callback that receives loaded bank accounts as a map from a string key to lists of accounts.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.exchange.module.bean.BankAccount;

import java.util.HashMap;
import java.util.List;

public interface BankAccountListener {
    void onBankAccountsLoaded(HashMap<String,List<BankAccount>> bankAccounts);
}
