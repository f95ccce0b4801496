/*
 * Pairs a vendor name with a float amount and can travel between Android components as a
 * Parcelable, writing and reading the two fields in one fixed order.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MinimumFiatWithdraw implements Parcelable {
    private String vendor;
    private float amount;

    public MinimumFiatWithdraw() {
    }

    public float getAmount() {
        return amount;
    }

    public String getVendor() {
        return vendor;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vendor);
        dest.writeFloat(this.amount);
    }

    protected MinimumFiatWithdraw(Parcel in) {
        this.vendor = in.readString();
        this.amount = in.readFloat();
    }

    /**
     * Android finds the rebuilder through a public static field named CREATOR, filled here with a
     * MinimumFiatWithdrawCreator instance.
     */
    public static final Parcelable.Creator<MinimumFiatWithdraw> CREATOR = new MinimumFiatWithdrawCreator();
}
