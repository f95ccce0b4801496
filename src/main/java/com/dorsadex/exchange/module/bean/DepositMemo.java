/*
 * Holds two memo strings, cn and en, each set and read on its own, with no fallback from one to
 * the other.
 */
package com.dorsadex.exchange.module.bean;

public class DepositMemo {

    private String cn;
    private String en;

    public String getCn() {
        return cn;
    }

    public String getEn() {
        return en;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setEn(String en) {
        this.en = en;
    }
}
