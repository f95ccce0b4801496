/*
 * Turns a Parcel into a MinimumFiatWithdraw through its Parcel constructor; newArray allocates an
 * array of that size with every element null.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MinimumFiatWithdrawCreator implements Parcelable.Creator<MinimumFiatWithdraw> {
    @Override
    public MinimumFiatWithdraw createFromParcel(Parcel in) {
        return new MinimumFiatWithdraw(in);
    }

    @Override
    public MinimumFiatWithdraw[] newArray(int size) {
        return new MinimumFiatWithdraw[size];
    }
}
