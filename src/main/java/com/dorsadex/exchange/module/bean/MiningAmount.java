package com.dorsadex.exchange.module.bean;

/**
 * An AT amount, kept as text.
 */
public class MiningAmount {
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
