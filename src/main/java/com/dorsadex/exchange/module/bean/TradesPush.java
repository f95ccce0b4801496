/*
 * Wraps a list of TradePush records; the list is null until setTrades is called and is kept by
 * reference.
 */
package com.dorsadex.exchange.module.bean;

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
