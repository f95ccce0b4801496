/*
 * Pairs a list of MiningIncome deposits with a PagesMeta value, both stored by reference and null
 * until set.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class MiningData {
    private List<MiningIncome> deposits;
    private PagesMeta meta;

    public List<MiningIncome> getDeposits() {
        return deposits;
    }

    public PagesMeta getMeta() {
        return meta;
    }

    public void setDeposits(List<MiningIncome> deposits) {
        this.deposits = deposits;
    }

    public void setMeta(PagesMeta meta) {
        this.meta = meta;
    }
}
