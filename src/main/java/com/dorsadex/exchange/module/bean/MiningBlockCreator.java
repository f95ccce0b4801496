/*
 * Recreates MiningBlock objects by passing the Parcel to their Parcel constructor, and allocates
 * null-filled MiningBlock arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MiningBlockCreator implements Parcelable.Creator<MiningBlock> {
    @Override
    public MiningBlock createFromParcel(Parcel in) {
        return new MiningBlock(in);
    }

    @Override
    public MiningBlock[] newArray(int size) {
        return new MiningBlock[size];
    }
}
