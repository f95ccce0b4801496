/*
 * Wraps one MiningProfits value under profits, with a getter and a setter and no default.
 */
package com.dorsadex.exchange.module.bean;

public class MiningSummary {
    private MiningProfits profits;

    public MiningProfits getProfits() {
        return profits;
    }

    public void setProfits(MiningProfits profits) {
        this.profits = profits;
    }
}
