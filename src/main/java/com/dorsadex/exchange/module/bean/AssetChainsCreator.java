/*
 * Rebuilds AssetChains from a Parcel through its Parcel constructor; newArray returns an array of
 * the given size whose slots are null.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class AssetChainsCreator implements Parcelable.Creator<AssetChains> {
    @Override
    public AssetChains createFromParcel(Parcel in) {
        return new AssetChains(in);
    }

    @Override
    public AssetChains[] newArray(int size) {
        return new AssetChains[size];
    }
}
