/*
 * Holds one set of figures read out of a fastjson JSONObject, with every value kept as a string.
 * The constructor copies ten keys into the fields through the setters. Each key name matches its
 * field name exactly, so renaming either side breaks that mapping. The class has no Parcelable
 * support and no no-argument constructor, so an instance always starts from a JSON object.
 */
package com.dorsadex.exchange.module.bean;

import com.alibaba.fastjson.JSONObject;

public class AtHoldingMiningRewardsInfo {

    /**
     * The constructor reads no key for this field, so it stays null until setTime is called.
     */
    private String time;
    private String at_released;
    private String trade_fee;
    private String mining_cost_per_at;
    private String mining_at_profit_ratio;
    private String dividend_total;
    private String dividend_per_at;
    private String dividend_per_1000at;
    private String at_dividend_ratio_day;
    private String at_dividend_ratio_week;
    private String at_price;

    /**
     * getString returns null for an absent key and the text form of a non-string value. A reply
     * that sends 12.5 as a JSON number therefore still yields the string 12.5 here. A null
     * jsonObject throws NullPointerException on the first call.
     */
    public AtHoldingMiningRewardsInfo(JSONObject jsonObject){
        setAt_released(jsonObject.getString("at_released"));
        setTrade_fee(jsonObject.getString("trade_fee"));
        setMining_cost_per_at(jsonObject.getString("mining_cost_per_at"));
        setMining_at_profit_ratio(jsonObject.getString("mining_at_profit_ratio"));
        setDividend_total(jsonObject.getString("dividend_total"));
        setDividend_per_at(jsonObject.getString("dividend_per_at"));
        setDividend_per_1000at(jsonObject.getString("dividend_per_1000at"));
        setAt_dividend_ratio_day(jsonObject.getString("at_dividend_ratio_day"));
        setAt_dividend_ratio_week(jsonObject.getString("at_dividend_ratio_week"));
        setAt_price(jsonObject.getString("at_price"));
    }

    public String getAt_dividend_ratio_day() {
        return at_dividend_ratio_day;
    }

    public String getAt_dividend_ratio_week() {
        return at_dividend_ratio_week;
    }

    public String getAt_price() {
        return at_price;
    }

    public String getAt_released() {
        return at_released;
    }

    public String getDividend_per_1000at() {
        return dividend_per_1000at;
    }

    public String getDividend_per_at() {
        return dividend_per_at;
    }

    public String getDividend_total() {
        return dividend_total;
    }

    public String getMining_at_profit_ratio() {
        return mining_at_profit_ratio;
    }

    public String getMining_cost_per_at() {
        return mining_cost_per_at;
    }

    public String getTime() {
        return time;
    }

    public String getTrade_fee() {
        return trade_fee;
    }

    public void setAt_dividend_ratio_day(String at_dividend_ratio_day) {
        this.at_dividend_ratio_day = at_dividend_ratio_day;
    }

    public void setAt_dividend_ratio_week(String at_dividend_ratio_week) {
        this.at_dividend_ratio_week = at_dividend_ratio_week;
    }

    public void setAt_price(String at_price) {
        this.at_price = at_price;
    }

    public void setAt_released(String at_released) {
        this.at_released = at_released;
    }

    public void setDividend_per_1000at(String dividend_per_1000at) {
        this.dividend_per_1000at = dividend_per_1000at;
    }

    public void setDividend_per_at(String dividend_per_at) {
        this.dividend_per_at = dividend_per_at;
    }

    public void setDividend_total(String dividend_total) {
        this.dividend_total = dividend_total;
    }

    public void setMining_at_profit_ratio(String mining_at_profit_ratio) {
        this.mining_at_profit_ratio = mining_at_profit_ratio;
    }

    public void setMining_cost_per_at(String mining_cost_per_at) {
        this.mining_cost_per_at = mining_cost_per_at;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrade_fee(String trade_fee) {
        this.trade_fee = trade_fee;
    }
}
