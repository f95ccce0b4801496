/*
 * Builds FDTAreaCode objects from a Parcel through their Parcel constructor, and allocates
 * FDTAreaCode arrays whose slots start null.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class FDTAreaCodeCreator implements Parcelable.Creator<FDTAreaCode> {
    @Override
    public FDTAreaCode createFromParcel(Parcel in) {
        return new FDTAreaCode(in);
    }

    @Override
    public FDTAreaCode[] newArray(int size) {
        return new FDTAreaCode[size];
    }
}
