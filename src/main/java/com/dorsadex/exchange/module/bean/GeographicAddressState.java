/*
 * Groups an address, held as a list of text lines, with an ISO code and a state string, each read
 * and written through plain accessors.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class GeographicAddressState {
    private List<String> address;
    private String iso_code;
    private String state;

    public List<String> getAddress() {
        return address;
    }

    public String getIso_code() {
        return iso_code;
    }

    public String getState() {
        return state;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getAddress.
     */
    public void setAddress(List<String> address) {
        this.address = address;
    }

    public void setIso_code(String iso_code) {
        this.iso_code = iso_code;
    }

    public void setState(String state) {
        this.state = state;
    }
}
