/*
 * Pairs a page of Transfer records with its PagesMeta; both are null until set and are kept by
 * reference, not copied.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class Transfers {
    private List<Transfer> transfers;
    private PagesMeta meta;

    public PagesMeta getMeta() {
        return meta;
    }

    public List<Transfer> getTransfers() {
        return transfers;
    }

    public void setMeta(PagesMeta meta) {
        this.meta = meta;
    }

    public void setTransfers(List<Transfer> transfers) {
        this.transfers = transfers;
    }
}
