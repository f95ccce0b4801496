/*
 * Turns a Parcel into an ApkVersion through its Parcel constructor, and makes null-filled
 * ApkVersion arrays of the requested size.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ApkVersionCreator implements Parcelable.Creator<ApkVersion> {
    @Override
    public ApkVersion createFromParcel(Parcel in) {
        return new ApkVersion(in);
    }

    @Override
    public ApkVersion[] newArray(int size) {
        return new ApkVersion[size];
    }
}
