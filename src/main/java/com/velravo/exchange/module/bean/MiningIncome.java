/*
 * Holds one mining income entry: type, amount, currency and extra text as strings, two long
 * timestamps, and an int string-resource id in sourceResId. Accessors pass values through
 * unchanged.
 */
package com.velravo.exchange.module.bean;

import com.dorsadex.exchange.R;

public class MiningIncome {

    private String deposit_type;

    private String extra_time;

    /**
     * created_at and done_at are longs here, unlike Deposit, where done_at is a String.
     */
    private long created_at;
    private long done_at;
    private String amount;
    private String currency;
    private String extra_info;
    /**
     * Defaults to R.string.i0 from the com.dorsadex.exchange R class. An entry whose setter is
     * never called therefore still carries that resource id rather than 0.
     */
    private int sourceResId=R.string.i0;

    public String getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(String deposit_type) {
        this.deposit_type = deposit_type;
    }

    public String getExtra_time() {
        return extra_time;
    }

    public void setExtra_time(String extra_time) {
        this.extra_time = extra_time;
    }

    public int getSourceResId() {
        return sourceResId;
    }

    public void setSourceResId(int sourceResId) {
        this.sourceResId = sourceResId;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getDone_at() {
        return done_at;
    }

    public void setDone_at(long done_at) {
        this.done_at = done_at;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
