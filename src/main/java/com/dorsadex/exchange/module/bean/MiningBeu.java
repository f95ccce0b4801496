/*
 * Holds five string values named at, btc, eth, trx and usdt, read and written through plain
 * accessors.
 */
package com.dorsadex.exchange.module.bean;

public class MiningBeu {
    /**
     * at and trx start as "0" while btc, eth and usdt start null, so a caller reading before any
     * setter gets "0" for two and null for three.
     */
    private String at = "0";
    private String btc;
    private String eth;
    private String trx = "0";
    private String usdt;

    public String getAt() {
        return at;
    }

    public String getBtc() {
        return btc;
    }

    public String getEth() {
        return eth;
    }

    public String getTrx() {
        return trx;
    }

    public String getUsdt() {
        return usdt;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setBtc(String btc) {
        this.btc = btc;
    }

    public void setEth(String eth) {
        this.eth = eth;
    }

    public void setTrx(String trx) {
        this.trx = trx;
    }

    public void setUsdt(String usdt) {
        this.usdt = usdt;
    }
}
