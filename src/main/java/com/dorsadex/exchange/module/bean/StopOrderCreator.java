/*
 * Recreates StopOrder objects by handing the Parcel to their Parcel constructor, and allocates
 * null-filled StopOrder arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StopOrderCreator implements Parcelable.Creator<StopOrder> {
    @Override
    public StopOrder createFromParcel(Parcel in) {
        return new StopOrder(in);
    }

    @Override
    public StopOrder[] newArray(int size) {
        return new StopOrder[size];
    }
}
