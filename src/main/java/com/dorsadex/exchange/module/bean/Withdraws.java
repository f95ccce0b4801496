/*
 * Pairs a page of Withdraw records with its PagesMeta; both start null, and the setters keep the
 * passed references without copying.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class Withdraws {
    private List<Withdraw> withdraws;
    private PagesMeta meta;

    public PagesMeta getMeta() {
        return meta;
    }

    public List<Withdraw> getWithdraws() {
        return withdraws;
    }

    public void setMeta(PagesMeta meta) {
        this.meta = meta;
    }

    public void setWithdraws(List<Withdraw> withdraws) {
        this.withdraws = withdraws;
    }
}
