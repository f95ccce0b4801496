/*
 * Pairs one page of Trade records with its PagesMeta; both stay null until set, and the setter
 * keeps the passed list by reference rather than copying it.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class Trades {
    private PagesMeta meta;
    private List<Trade> trades;

    public PagesMeta getMeta() {
        return meta;
    }

    public List<Trade> getTrades() {
        return trades;
    }

    public void setMeta(PagesMeta meta) {
        this.meta = meta;
    }

    public void setTrades(List<Trade> trades) {
        this.trades = trades;
    }
}
