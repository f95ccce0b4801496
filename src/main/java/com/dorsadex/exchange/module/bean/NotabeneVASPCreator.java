/*
 * Builds NotabeneVASP objects from a Parcel via their Parcel constructor, and allocates
 * NotabeneVASP arrays whose slots start null.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class NotabeneVASPCreator implements Parcelable.Creator<NotabeneVASP> {
    @Override
    public NotabeneVASP createFromParcel(Parcel in) {
        return new NotabeneVASP(in);
    }

    @Override
    public NotabeneVASP[] newArray(int size) {
        return new NotabeneVASP[size];
    }
}
