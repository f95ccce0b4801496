/*
 * Holds an order-book snapshot: two lists of Float arrays, one for asks and one for bids, plus a
 * timestamp string. No list ordering, array length or null check is enforced here.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class OrderBookBean {
    private List<Float[]> asks;
    private List<Float[]> bids;
    private String timestamp;

    public List<Float[]> getAsks() {
        return asks;
    }

    public void setAsks(List<Float[]> asks) {
        this.asks = asks;
    }

    public List<Float[]> getBids() {
        return bids;
    }

    public void setBids(List<Float[]> bids) {
        this.bids = bids;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
