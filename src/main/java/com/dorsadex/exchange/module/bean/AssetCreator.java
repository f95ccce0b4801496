/*
 * Recreates Asset objects by handing the Parcel to Asset's Parcel constructor, and allocates
 * null-filled Asset arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AssetCreator implements Parcelable.Creator<Asset> {
    @Override
    public Asset createFromParcel(Parcel in) {
        return new Asset(in);
    }

    @Override
    public Asset[] newArray(int size) {
        return new Asset[size];
    }
}
