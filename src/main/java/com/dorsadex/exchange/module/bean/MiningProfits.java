/*
 * Gathers mining profit figures: ratios, rates and totals held as text, nested MiningAmount,
 * MiningProfit and MiningFrozenSummary objects, and a map of string pairs. All fields start null
 * and are set and read through plain accessors that store references without copying or checks.
 * total_profit and yesterday_profit share the MiningProfit type, so each reaches its per-name
 * values through getBeu.
 */
package com.dorsadex.exchange.module.bean;

import java.util.Map;

public class MiningProfits {
    /**
     * Numeric-looking values such as at_ratio and at_profit_rate are strings, so a caller must
     * parse them before arithmetic and handle null when unset.
     */
    private String at_ratio;
    private String distributed;
    private String finished_cache;
    private MiningFrozenSummary frozen_at;
    /**
     * last_at_income and total_at both use MiningAmount, while frozen_at uses MiningFrozenSummary
     * with its own amount and item list.
     */
    private MiningAmount last_at_income;
    /**
     * A map of string keys to string values; the Map type sets no iteration order, so any order
     * depends on the map implementation passed to the setter.
     */
    private Map<String, String> seven_days_at;
    private MiningAmount total_at;
    private MiningProfit total_profit;
    private MiningProfit yesterday_profit;
    /**
     * The accessors for these last five fields come after the first group's, so each pair sits
     * together further down the class.
     */
    private String block_released_at;
    private String members_seven_days_at;
    private String platform_seven_days_at;
    private String unit_at_profit;
    private String at_profit_rate;

    public String getAt_ratio() {
        return at_ratio;
    }

    public String getDistributed() {
        return distributed;
    }

    public String getFinished_cache() {
        return finished_cache;
    }

    public MiningFrozenSummary getFrozen_at() {
        return frozen_at;
    }

    public MiningAmount getLast_at_income() {
        return last_at_income;
    }

    public Map<String, String> getSeven_days_at() {
        return seven_days_at;
    }

    public MiningAmount getTotal_at() {
        return total_at;
    }

    public MiningProfit getTotal_profit() {
        return total_profit;
    }

    public MiningProfit getYesterday_profit() {
        return yesterday_profit;
    }

    public void setAt_ratio(String at_ratio) {
        this.at_ratio = at_ratio;
    }

    public void setDistributed(String distributed) {
        this.distributed = distributed;
    }

    public void setFinished_cache(String finished_cache) {
        this.finished_cache = finished_cache;
    }

    public void setFrozen_at(MiningFrozenSummary frozen_at) {
        this.frozen_at = frozen_at;
    }

    public void setLast_at_income(MiningAmount last_at_income) {
        this.last_at_income = last_at_income;
    }

    public void setSeven_days_at(Map<String, String> seven_days_at) {
        this.seven_days_at = seven_days_at;
    }

    public void setTotal_at(MiningAmount total_at) {
        this.total_at = total_at;
    }

    public void setTotal_profit(MiningProfit total_profit) {
        this.total_profit = total_profit;
    }

    public void setYesterday_profit(MiningProfit yesterday_profit) {
        this.yesterday_profit = yesterday_profit;
    }

    public String getBlock_released_at() {
        return block_released_at;
    }

    public void setBlock_released_at(String block_released_at) {
        this.block_released_at = block_released_at;
    }

    public String getMembers_seven_days_at() {
        return members_seven_days_at;
    }

    public void setMembers_seven_days_at(String members_seven_days_at) {
        this.members_seven_days_at = members_seven_days_at;
    }

    public String getPlatform_seven_days_at() {
        return platform_seven_days_at;
    }

    public void setPlatform_seven_days_at(String platform_seven_days_at) {
        this.platform_seven_days_at = platform_seven_days_at;
    }

    public String getUnit_at_profit() {
        return unit_at_profit;
    }

    public void setUnit_at_profit(String unit_at_profit) {
        this.unit_at_profit = unit_at_profit;
    }

    public String getAt_profit_rate() {
        return at_profit_rate;
    }

    public void setAt_profit_rate(String at_profit_rate) {
        this.at_profit_rate = at_profit_rate;
    }
}
