/*
 * Rebuilds Beu objects from a Parcel via the Beu Parcel constructor, and allocates null-filled Beu
 * arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BeuCreator implements Parcelable.Creator<Beu> {
    @Override
    public Beu createFromParcel(Parcel in) {
        return new Beu(in);
    }

    @Override
    public Beu[] newArray(int size) {
        return new Beu[size];
    }
}
