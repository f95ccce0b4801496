/*
 * Wraps one MiningProfits object, null until set, with plain accessors.
 */
package com.velravo.exchange.module.bean;

public class MiningSummary {

    private MiningProfits profits;

    public MiningProfits getProfits() {
        return profits;
    }

    public void setProfits(MiningProfits profits) {
        this.profits = profits;
    }
}
