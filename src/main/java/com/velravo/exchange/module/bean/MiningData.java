/*
 * Pairs a PagesMeta with a list of MiningIncome entries held under the name deposits. Both stay
 * null until set, and the getters return the stored references.
 */
package com.velravo.exchange.module.bean;

import java.util.List;

public class MiningData {
    private PagesMeta meta;

    public PagesMeta getMeta() {
        return meta;
    }

    public void setMeta(PagesMeta meta) {
        this.meta = meta;
    }

    private List<MiningIncome> deposits;

    public List<MiningIncome> getDeposits() {
        return deposits;
    }

    public void setDeposits(List<MiningIncome> deposits) {
        this.deposits = deposits;
    }
}
