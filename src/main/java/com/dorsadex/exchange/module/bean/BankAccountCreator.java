/*
 * Rebuilds BankAccount objects from a Parcel via their Parcel constructor, and allocates
 * BankAccount arrays whose every slot starts null.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BankAccountCreator implements Parcelable.Creator<BankAccount> {
    @Override
    public BankAccount createFromParcel(Parcel in) {
        return new BankAccount(in);
    }

    @Override
    public BankAccount[] newArray(int size) {
        return new BankAccount[size];
    }
}
