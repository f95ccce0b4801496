/*
 * Describes one income entry: amount, currency and deposit type as text, two long values
 * created_at and done_at, extra info and time strings, and an Android string resource id for its
 * source label.
 */
package com.dorsadex.exchange.module.bean;

import com.dorsadex.exchange.R;

public class MiningIncome {
    private String amount;
    /**
     * Plain longs that read 0 until set; no unit is converted or checked here.
     */
    private long created_at;
    private String currency;
    private String deposit_type;
    private long done_at;
    private String extra_info;
    /**
     * A String, unlike created_at and done_at, so it is returned as set without any time handling.
     */
    private String extra_time;
    // Android string resource id of the default source label
    private int sourceResId = R.string.string_7f110274;

    public String getAmount() {
        return amount;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeposit_type() {
        return deposit_type;
    }

    public long getDone_at() {
        return done_at;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getExtra_time() {
        return extra_time;
    }

    public int getSourceResId() {
        return sourceResId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeposit_type(String deposit_type) {
        this.deposit_type = deposit_type;
    }

    public void setDone_at(long done_at) {
        this.done_at = done_at;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setExtra_time(String extra_time) {
        this.extra_time = extra_time;
    }

    public void setSourceResId(int sourceResId) {
        this.sourceResId = sourceResId;
    }
}
