/*
 * Rebuilds FiatCurrency objects from a Parcel via their Parcel constructor, and returns
 * null-filled FiatCurrency arrays of the given size.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class FiatCurrencyCreator implements Parcelable.Creator<FiatCurrency> {
    @Override
    public FiatCurrency createFromParcel(Parcel in) {
        return new FiatCurrency(in);
    }

    @Override
    public FiatCurrency[] newArray(int size) {
        return new FiatCurrency[size];
    }
}
