/*
 * Rebuilds AccountTwoFactor objects from a Parcel by passing the whole parcel to their Parcel
 * constructor, and allocates empty arrays of them.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountTwoFactorCreator implements Parcelable.Creator<AccountTwoFactor> {
    @Override
    public AccountTwoFactor createFromParcel(Parcel in) {
        return new AccountTwoFactor(in);
    }

    @Override
    public AccountTwoFactor[] newArray(int size) {
        return new AccountTwoFactor[size];
    }
}
