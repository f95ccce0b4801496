/*
 * Holds one date's income records: the date text and its IncomeItem list, both set by
 * IncomeGrouper, which rewrites eight-digit dates with dots.
 */
package com.dorsadex.exchange.module.mining;

import java.util.List;

/**
 * 按日期分组的每日收益
 */
public class DailyIncome {
    private String date;
    private List<IncomeItem> items;

    public String getDate() {
        return date;
    }

    public List<IncomeItem> getItems() {
        return items;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItems(List<IncomeItem> items) {
        this.items = items;
    }
}
