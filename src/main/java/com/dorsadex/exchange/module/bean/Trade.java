/*
 * Holds one trade record, with amount, price, funds, market and fee as strings and date and id as
 * longs, exposed through plain getters and setters.
 */
package com.dorsadex.exchange.module.bean;

public class Trade {
    private String amount;
    private long date;
    /**
     * fee starts as "0", so getFee returns "0" rather than null until setFee is called;
     * setFee(null) still replaces it with null.
     */
    private String fee="0";
    private String funds;
    private long id;
    private String price;
    private String market;

    public String getAmount() {
        return amount;
    }

    public long getDate() {
        return date;
    }

    public String getFee() {
        return fee;
    }

    public String getFunds() {
        return funds;
    }

    public long getId() {
        return id;
    }

    public String getMarket() {
        return market;
    }

    public String getPrice() {
        return price;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFunds(String funds) {
        this.funds = funds;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
