/*
 * Holds one wallet's deposit details (an account id, a currency, a deposit address and a memo)
 * through plain getters and setters that store values as given.
 */
package com.dorsadex.exchange.module.bean;

public class GenWallet {
    /**
     * A primitive long, so it reads 0 until set, never null.
     */
    private long account_id;
    private String currency;
    private String deposit_address;
    /**
     * Left null unless set; nothing here requires it to be present.
     */
    private String memo;

    public long getAccount_id() {
        return account_id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeposit_address() {
        return deposit_address;
    }

    public String getMemo() {
        return memo;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeposit_address(String deposit_address) {
        this.deposit_address = deposit_address;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
