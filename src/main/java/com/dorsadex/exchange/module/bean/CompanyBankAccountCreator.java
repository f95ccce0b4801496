/*
 * Turns a Parcel into a CompanyBankAccount through its Parcel constructor; newArray gives an array
 * of that size with every element null.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CompanyBankAccountCreator implements Parcelable.Creator<CompanyBankAccount> {
    @Override
    public CompanyBankAccount createFromParcel(Parcel in) {
        return new CompanyBankAccount(in);
    }

    @Override
    public CompanyBankAccount[] newArray(int size) {
        return new CompanyBankAccount[size];
    }
}
