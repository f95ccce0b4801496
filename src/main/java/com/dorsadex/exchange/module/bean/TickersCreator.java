/*
 * Builds Tickers objects from a Parcel via their Parcel constructor; newArray returns an array of
 * that size with every slot null.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class TickersCreator implements Parcelable.Creator<Tickers> {
    @Override
    public Tickers createFromParcel(Parcel in) {
        return new Tickers(in);
    }

    @Override
    public Tickers[] newArray(int size) {
        return new Tickers[size];
    }
}
