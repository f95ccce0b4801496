/*
 * Holds a list of TradePush entries; the getter returns the stored list itself, which is null
 * until set.
 */
package com.velravo.exchange.module.bean;

import java.util.List;

public class TradesPush {
    private List<TradePush> trades;

    public List<TradePush> getTrades() {
        return trades;
    }

    public void setTrades(List<TradePush> trades) {
        this.trades = trades;
    }
}
