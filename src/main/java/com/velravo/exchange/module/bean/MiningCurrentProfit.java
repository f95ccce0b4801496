/*
 * Wraps a single MiningBeu value, null until set, with plain accessors.
 */
package com.velravo.exchange.module.bean;

public class MiningCurrentProfit {

    private MiningBeu beu;

    public MiningBeu getBeu() {
        return beu;
    }

    public void setBeu(MiningBeu beu) {
        this.beu = beu;
    }
}
