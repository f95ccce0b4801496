/*
 * Recreates BankInfoBySwiftIBAN objects by passing the Parcel to their Parcel constructor, and
 * returns null-filled arrays of the requested length.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BankInfoBySwiftIBANCreator implements Parcelable.Creator<BankInfoBySwiftIBAN> {
    @Override
    public BankInfoBySwiftIBAN createFromParcel(Parcel in) {
        return new BankInfoBySwiftIBAN(in);
    }

    @Override
    public BankInfoBySwiftIBAN[] newArray(int size) {
        return new BankInfoBySwiftIBAN[size];
    }
}
