/*
 * Builds AreaCode instances from a Parcel by delegating to the AreaCode Parcel constructor, and
 * allocates null-filled AreaCode arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AreaCodeCreator implements Parcelable.Creator<AreaCode> {
    @Override
    public AreaCode createFromParcel(Parcel in) {
        return new AreaCode(in);
    }

    @Override
    public AreaCode[] newArray(int size) {
        return new AreaCode[size];
    }
}
