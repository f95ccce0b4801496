/*
 * Holds one fee schedule, all as text: a fixed fee, a percentage, and min and max limits. It is
 * Parcelable so that FiatCurrency can nest it. writeToParcel and the protected Parcel constructor
 * move the four strings in the same order, and CREATOR hands the work to
 * DepositWithdrawFeeCreator.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DepositWithdrawFee implements Parcelable {

    /**
     * All four values are strings, so code that computes a fee from them must parse them and
     * decide how to treat null.
     */
    private String fixed_fee;
    private String handling_fee_percent;
    private String min_handling_fee;
    private String max_handling_fee;

    public String getFixed_fee() {
        return fixed_fee;
    }

    public String getHandling_fee_percent() {
        return handling_fee_percent;
    }

    public String getMax_handling_fee() {
        return max_handling_fee;
    }

    public String getMin_handling_fee() {
        return min_handling_fee;
    }

    public void setFixed_fee(String fixed_fee) {
        this.fixed_fee = fixed_fee;
    }

    public void setHandling_fee_percent(String handling_fee_percent) {
        this.handling_fee_percent = handling_fee_percent;
    }

    public void setMax_handling_fee(String max_handling_fee) {
        this.max_handling_fee = max_handling_fee;
    }

    public void setMin_handling_fee(String min_handling_fee) {
        this.min_handling_fee = min_handling_fee;
    }

    /**
     * Leaves all four fee strings null until they are set.
     */
    public DepositWithdrawFee() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the four strings in declaration order: fixed, percent, min, max.
        dest.writeString(this.fixed_fee);
        dest.writeString(this.handling_fee_percent);
        dest.writeString(this.min_handling_fee);
        dest.writeString(this.max_handling_fee);
    }

    /**
     * Reads the strings in the same order they were written, so the third string becomes
     * min_handling_fee and the fourth becomes max_handling_fee.
     */
    protected DepositWithdrawFee(Parcel in) {
        this.fixed_fee = in.readString();
        this.handling_fee_percent = in.readString();
        this.min_handling_fee = in.readString();
        this.max_handling_fee = in.readString();
    }

    public static final Parcelable.Creator<DepositWithdrawFee> CREATOR = new DepositWithdrawFeeCreator();
}
