/*
 * Holds three string values named btc, eth and usdt and carries them across Android Parcels.
 * writeToParcel and the Parcel constructor both use the order btc, eth, usdt, and changing one
 * side without the other swaps values on the way back.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Beu implements Parcelable {
    private String btc;
    private String eth;
    private String usdt;

    public String getBtc() {
        return btc;
    }

    public String getEth() {
        return eth;
    }

    public String getUsdt() {
        return usdt;
    }

    public void setBtc(String btc) {
        this.btc = btc;
    }

    public void setEth(String eth) {
        this.eth = eth;
    }

    public void setUsdt(String usdt) {
        this.usdt = usdt;
    }

    public Beu() {
    }

    /**
     * Found by name when a Beu is unparcelled.
     */
    public static final Creator<Beu> CREATOR = new BeuCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(btc);
        dest.writeString(eth);
        dest.writeString(usdt);
    }

    protected Beu(Parcel in) {
        btc = in.readString();
        eth = in.readString();
        usdt = in.readString();
    }
}
