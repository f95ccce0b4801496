/*
 * Holds the shared BankAccountManager, created once when this class is first initialised.
 */
package com.dorsadex.exchange.module.asset;

abstract class BankAccountManagerHolder {
    static final BankAccountManager INSTANCE = new BankAccountManager();
}
