/*
 * Pairs a Beu value with a Date. Both stay null until their setters run.
 */
package com.dorsadex.exchange.module.bean;

import java.util.Date;

public class CurrentProfit {

    private Beu beu;
    private Date current_date;

    public Beu getBeu() {
        return beu;
    }

    public Date getCurrent_date() {
        return current_date;
    }

    public void setBeu(Beu beu) {
        this.beu = beu;
    }

    public void setCurrent_date(Date current_date) {
        this.current_date = current_date;
    }
}
