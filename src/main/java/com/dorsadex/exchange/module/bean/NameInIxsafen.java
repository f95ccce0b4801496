/*
 * Keeps first and last name as two separate strings. Joining them for display is left to callers,
 * and either one may be null.
 */
package com.dorsadex.exchange.module.bean;

/**
 * A person's name as one identity source gives it.
 */
public class NameInIxsafen {
    private String first_name;
    private String last_name;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }
}
