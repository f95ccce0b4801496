/*
 * Pairs a CurrentProfit with a ComputingPower value through getters and setters.
 */
package com.dorsadex.exchange.module.bean;

public class MiningPowerPush {
    /**
     * Both fields have package access, so other classes in this package can read or write them
     * without the accessors.
     */
    CurrentProfit current_profit;
    ComputingPower computing_power;

    public ComputingPower getComputing_power() {
        return computing_power;
    }

    public CurrentProfit getCurrent_profit() {
        return current_profit;
    }

    public void setComputing_power(ComputingPower computing_power) {
        this.computing_power = computing_power;
    }

    public void setCurrent_profit(CurrentProfit current_profit) {
        this.current_profit = current_profit;
    }
}
