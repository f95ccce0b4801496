/*
 * Rebuilds Transfer objects through Transfer's protected Parcel constructor, which is reachable
 * because both classes share a package, and allocates null-filled arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class TransferCreator implements Parcelable.Creator<Transfer> {
    @Override
    public Transfer createFromParcel(Parcel in) {
        return new Transfer(in);
    }

    @Override
    public Transfer[] newArray(int size) {
        return new Transfer[size];
    }
}
