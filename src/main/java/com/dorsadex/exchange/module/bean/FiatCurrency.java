/*
 * Holds the settings of one fiat currency: its code, vendor, minimum withdrawal, a fee rounding
 * int, and deposit and withdraw switches. It also holds two nested DepositWithdrawFee schedules,
 * one for withdrawals and one for deposits. writeToParcel flattens all of this in a fixed order,
 * and the protected Parcel constructor reads it back in that same order. The nested fees are
 * rebuilt through DepositWithdrawFee's own CREATOR, and the static CREATOR of this class hands the
 * work to FiatCurrencyCreator.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FiatCurrency implements Parcelable {
    private String id;
    private String currency_code;
    private String vendor;
    /**
     * A float, so a minimum such as 0.1 is stored approximately, and comparisons against it should
     * allow for that.
     */
    private float min_withdraw_amount;
    private int fee_round_up;
    private boolean depositable;//是否可充值
    /**
     * Both switches default to false, so a currency is neither depositable nor withdrawable until
     * they are set.
     */
    private boolean withdrawable;
    private DepositWithdrawFee withdraw_fee;
    private DepositWithdrawFee deposit_fee;

    public FiatCurrency() {
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public DepositWithdrawFee getDeposit_fee() {
        return deposit_fee;
    }

    public int getFee_round_up() {
        return fee_round_up;
    }

    public String getId() {
        return id;
    }

    public float getMin_withdraw_amount() {
        return min_withdraw_amount;
    }

    public String getVendor() {
        return vendor;
    }

    public DepositWithdrawFee getWithdraw_fee() {
        return withdraw_fee;
    }

    public boolean isDepositable() {
        return depositable;
    }

    public boolean isWithdrawable() {
        return withdrawable;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setDeposit_fee(DepositWithdrawFee deposit_fee) {
        this.deposit_fee = deposit_fee;
    }

    public void setDepositable(boolean depositable) {
        this.depositable = depositable;
    }

    public void setFee_round_up(int fee_round_up) {
        this.fee_round_up = fee_round_up;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMin_withdraw_amount(float min_withdraw_amount) {
        this.min_withdraw_amount = min_withdraw_amount;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setWithdraw_fee(DepositWithdrawFee withdraw_fee) {
        this.withdraw_fee = withdraw_fee;
    }

    public void setWithdrawable(boolean withdrawable) {
        this.withdrawable = withdrawable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.currency_code);
        dest.writeString(this.vendor);
        dest.writeFloat(this.min_withdraw_amount);
        dest.writeInt(this.fee_round_up);
        // Booleans go in as bytes, 1 for true and 0 for false, and the constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.depositable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.withdrawable ? (byte) 1 : (byte) 0);
        // writeParcelable records the nested object's class along with its data, so the reader can
        // rebuild it. withdraw_fee goes first and deposit_fee second.
        dest.writeParcelable(this.withdraw_fee, flags);
        dest.writeParcelable(this.deposit_fee, flags);
    }

    protected FiatCurrency(Parcel in) {
        this.id = in.readString();
        this.currency_code = in.readString();
        this.vendor = in.readString();
        this.min_withdraw_amount = in.readFloat();
        this.fee_round_up = in.readInt();
        this.depositable = in.readByte() != 0;
        this.withdrawable = in.readByte() != 0;
        // Uses DepositWithdrawFee's class loader to find that class. Reading deposit_fee first
        // here would swap the two schedules.
        this.withdraw_fee = in.readParcelable(DepositWithdrawFee.class.getClassLoader());
        this.deposit_fee = in.readParcelable(DepositWithdrawFee.class.getClassLoader());
    }

    public static final Parcelable.Creator<FiatCurrency> CREATOR = new FiatCurrencyCreator();
}
