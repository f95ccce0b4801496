package com.dorsadex.exchange.module.bean;

/**
 * Vote reward of a bonus deposit: the period and the currency paid.
 */
public class VoteReward {
    private String period;
    private String currency;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
