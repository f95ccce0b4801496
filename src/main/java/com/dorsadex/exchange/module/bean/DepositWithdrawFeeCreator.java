/*
 * Recreates DepositWithdrawFee objects by handing the Parcel to their Parcel constructor, and
 * allocates null-filled arrays of them.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class DepositWithdrawFeeCreator implements Parcelable.Creator<DepositWithdrawFee> {
    @Override
    public DepositWithdrawFee createFromParcel(Parcel in) {
        return new DepositWithdrawFee(in);
    }

    @Override
    public DepositWithdrawFee[] newArray(int size) {
        return new DepositWithdrawFee[size];
    }
}
