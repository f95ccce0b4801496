/*
 * Turns a flat list of mining income records into per-date groups for display, then reformats each
 * group's date with dots. It is declared abstract with only a static method, so it cannot be
 * instantiated directly.
 */
package com.dorsadex.exchange.module.mining;

import com.dorsadex.exchange.module.bean.MiningIncome;

import java.util.ArrayList;
import java.util.List;

public abstract class IncomeGrouper {

    public static List<DailyIncome> groupByDate(List<MiningIncome> incomes) {
        List<DailyIncome> result = new ArrayList<>();
        String date = "";
        DailyIncome dailyIncome = null;
        // Only adjacent records with equal extra_time are merged, so input must be ordered by
        // date: dates A, A, B give two groups of 2 and 1 items, but A, B, A give three groups.
        for (MiningIncome income : incomes) {
            if (income.getExtra_time().equals(date)) {
                if (dailyIncome == null) {
                    dailyIncome = new DailyIncome();
                    dailyIncome.setDate(income.getExtra_time());
                    dailyIncome.setItems(new ArrayList<>());
                }
                IncomeItem incomeItem = new IncomeItem();
                incomeItem.setCurrency(income.getCurrency());
                incomeItem.setAmount(income.getAmount());
                dailyIncome.getItems().add(incomeItem);
            } else {
                if (dailyIncome != null) {
                    result.add(dailyIncome);
                }
                dailyIncome = new DailyIncome();
                dailyIncome.setDate(income.getExtra_time());
                List<IncomeItem> incomeItems = new ArrayList<>();
                dailyIncome.setItems(incomeItems);
                IncomeItem incomeItem = new IncomeItem();
                incomeItem.setCurrency(income.getCurrency());
                incomeItem.setAmount(income.getAmount());
                incomeItems.add(incomeItem);
                date = income.getExtra_time();
            }
        }
        // The last open group is added here, since no later date change flushes it; an empty input
        // returns an empty list.
        if (dailyIncome != null) {
            result.add(dailyIncome);
        }

        // yyyyMMdd -> yyyy.MM.dd
        for (DailyIncome di : result) {
            String time = di.getDate();
            // Dotted or shorter values stay as they are; anything past eight characters is
            // dropped, so "1234567890" becomes "1234.56.78".
            if (!time.contains(".") && time.length() >= 8) {
                di.setDate(time.substring(0,4) + "." + time.substring(4, 6) + "." + time.substring(6, 8));
            }
        }
        return result;
    }


}
