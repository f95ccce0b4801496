/*
 * Rebuilds PoAFileModel objects from a Parcel through their Parcel constructor, and allocates
 * null-filled PoAFileModel arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PoAFileModelCreator implements Parcelable.Creator<PoAFileModel> {
    @Override
    public PoAFileModel createFromParcel(Parcel in) {
        return new PoAFileModel(in);
    }

    @Override
    public PoAFileModel[] newArray(int size) {
        return new PoAFileModel[size];
    }
}
