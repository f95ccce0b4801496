/*
 * Holds one frozen-amount record as plain fields with getters and setters. The amount, currency,
 * type and unfreeze time are stored as strings exactly as set, with no parsing or checks, and
 * active is a flag that starts false.
 */
package com.dorsadex.exchange.module.bean;

public class MiningFrozenItem {

    /**
     * amount is text, so callers must parse it before any arithmetic; nothing here checks that it
     * holds a number.
     */
    private String amount;
    private String unfreeze_at;
    private String currency;
    private String frozen_type;
    private boolean active;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUnfreeze_at() {
        return unfreeze_at;
    }

    public void setUnfreeze_at(String unfreeze_at) {
        this.unfreeze_at = unfreeze_at;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFrozen_type() {
        return frozen_type;
    }

    public void setFrozen_type(String frozen_type) {
        this.frozen_type = frozen_type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
