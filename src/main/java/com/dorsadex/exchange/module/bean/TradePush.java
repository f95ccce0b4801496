/*
 * Holds one pushed trade: amount, price and type as strings and date and tid as longs. There are
 * no defaults, so unset strings read back as null and unset longs as 0.
 */
package com.dorsadex.exchange.module.bean;

public class TradePush {

    private String amount;
    private long date;
    private String price;
    private long tid;
    private String type;

    public String getAmount() {
        return amount;
    }

    public long getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public long getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
