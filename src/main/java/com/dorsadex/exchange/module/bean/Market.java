package com.dorsadex.exchange.module.bean;

/**
 * A market of GET markets: its id (e.g. "btcusdt") and the member's trading fee rate on it.
 */
public class Market {
    private String id;
    private String fee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
