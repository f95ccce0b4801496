/*
 * Wraps a single MiningBeu under the name beu, with one getter and one setter.
 */
package com.dorsadex.exchange.module.bean;

public class MiningCurrentProfit {
    private MiningBeu beu;

    public MiningBeu getBeu() {
        return beu;
    }
    public void setBeu(MiningBeu beu) {
        this.beu = beu;
    }
}
