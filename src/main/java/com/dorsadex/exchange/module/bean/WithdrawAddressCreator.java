/*
 * Rebuilds WithdrawAddress objects from an Android Parcel by passing the whole parcel to its
 * Parcel constructor, and creates empty typed arrays.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class WithdrawAddressCreator implements Parcelable.Creator<WithdrawAddress> {
  @Override
  public WithdrawAddress createFromParcel(Parcel source) {
    return new WithdrawAddress(source);
  }

  @Override
  public WithdrawAddress[] newArray(int size) {
    return new WithdrawAddress[size];
  }
}
