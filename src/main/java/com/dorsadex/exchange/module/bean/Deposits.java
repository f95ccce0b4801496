/*
 * Wraps one page of Deposit records together with its PagesMeta paging data. Both are null until
 * set, and the getter returns the stored list itself.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class Deposits {

    private List<Deposit> deposits;
    private PagesMeta meta;

    public List<Deposit> getDeposits() {
        return deposits;
    }

    public PagesMeta getMeta() {
        return meta;
    }

    public void setDeposits(List<Deposit> deposits) {
        this.deposits = deposits;
    }

    public void setMeta(PagesMeta meta) {
        this.meta = meta;
    }
}
