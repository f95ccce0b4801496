/*
 * Wraps one MiningCurrentProfit, which itself wraps a MiningBeu; the field stays null until set.
 */
package com.velravo.exchange.module.bean;

public class MiningPush {
    private MiningCurrentProfit current_profit;

    public MiningCurrentProfit getCurrent_profit() {
        return current_profit;
    }

    public void setCurrent_profit(MiningCurrentProfit current_profit) {
        this.current_profit = current_profit;
    }
}
