/*
 * Wraps one MiningBeu under the name beu, with a getter and a setter.
 */
package com.dorsadex.exchange.module.bean;

public class MiningProfit {
    private MiningBeu beu;

    public MiningBeu getBeu() {
        return beu;
    }
    public void setBeu(MiningBeu beu) {
        this.beu = beu;
    }
}
