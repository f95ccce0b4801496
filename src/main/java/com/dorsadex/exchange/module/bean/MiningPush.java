/*
 * Wraps one MiningCurrentProfit, itself a holder for a MiningBeu, so the values sit two levels
 * down.
 */
package com.dorsadex.exchange.module.bean;

public class MiningPush {
    private MiningCurrentProfit current_profit;

    public MiningCurrentProfit getCurrent_profit() {
        return current_profit;
    }
    public void setCurrent_profit(MiningCurrentProfit current_profit) {
        this.current_profit = current_profit;
    }
}
