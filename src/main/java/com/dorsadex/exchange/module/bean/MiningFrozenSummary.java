/*
 * Pairs an amount held as text with a list of MiningFrozenItem entries; nothing here checks that
 * the amount matches the list.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class MiningFrozenSummary {
    private String amount;
    private List<MiningFrozenItem> list;

    public String getAmount() {
        return amount;
    }

    public List<MiningFrozenItem> getList() {
        return list;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setList(List<MiningFrozenItem> list) {
        this.list = list;
    }
}
