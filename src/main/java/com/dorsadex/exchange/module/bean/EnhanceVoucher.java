/*
 * Holds one voucher: a currency, a current amount and an original amount as floats, a rate as
 * text, a validity window as start and end date strings, and the markets it lists.
 */
package com.dorsadex.exchange.module.bean;

public class EnhanceVoucher {

    private String currency;
    /**
     * Amounts are floats, so values with many decimal digits are rounded to about seven
     * significant digits.
     */
    private float amount;
    private float origin_amount;
    private String id;
    private String rate;
    /**
     * getMarkets returns this array itself, not a copy, so changing an element also changes the
     * voucher.
     */
    private String[] markets;
    private String start_date;
    private String end_date;

    public float getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getId() {
        return id;
    }

    public String[] getMarkets() {
        return markets;
    }

    public float getOrigin_amount() {
        return origin_amount;
    }

    public String getRate() {
        return rate;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarkets(String[] markets) {
        this.markets = markets;
    }

    public void setOrigin_amount(float origin_amount) {
        this.origin_amount = origin_amount;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
