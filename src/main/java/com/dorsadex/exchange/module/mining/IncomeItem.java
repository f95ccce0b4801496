/*
 * One income entry inside a DailyIncome: currency and amount kept as strings, copied from a
 * MiningIncome record by IncomeGrouper.
 */
package com.dorsadex.exchange.module.mining;

/**
 * 单条收益记录
 */
public class IncomeItem {
    private String currency;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
