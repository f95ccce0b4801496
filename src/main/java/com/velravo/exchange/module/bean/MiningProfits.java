/*
 * Groups the mining profit figures into six fields: two MiningProfit values, two MiningAmount
 * values, one MiningFrozenSummary and the at_ratio string. No field is computed from another. Each
 * accessor passes its reference through unchanged, and all six start null.
 */
package com.velravo.exchange.module.bean;

public class MiningProfits {

    private MiningProfit yesterday_profit;
    private MiningAmount last_at_income;
    private MiningFrozenSummary frozen_at;
    private MiningAmount total_at;
    /**
     * at_ratio is kept as text, so callers must parse it before any arithmetic.
     */
    private String at_ratio;
    private MiningProfit total_profit;

    public MiningProfit getYesterday_profit() {
        return yesterday_profit;
    }

    public void setYesterday_profit(MiningProfit yesterday_profit) {
        this.yesterday_profit = yesterday_profit;
    }

    public MiningAmount getLast_at_income() {
        return last_at_income;
    }

    public void setLast_at_income(MiningAmount last_at_income) {
        this.last_at_income = last_at_income;
    }

    public MiningAmount getTotal_at() {
        return total_at;
    }

    public void setTotal_at(MiningAmount total_at) {
        this.total_at = total_at;
    }

    public String getAt_ratio() {
        return at_ratio;
    }

    public void setAt_ratio(String at_ratio) {
        this.at_ratio = at_ratio;
    }

    public MiningProfit getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(MiningProfit total_profit) {
        this.total_profit = total_profit;
    }

    public MiningFrozenSummary getFrozen_at() {
        return frozen_at;
    }

    public void setFrozen_at(MiningFrozenSummary frozen_at) {
        this.frozen_at = frozen_at;
    }
}
