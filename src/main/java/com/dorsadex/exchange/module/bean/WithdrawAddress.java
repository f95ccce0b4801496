/*
 * Holds one saved withdrawal address and makes it Parcelable. writeToParcel and the protected
 * Parcel constructor share a fixed order that differs from the field declarations: id first, then
 * three strings, then three longs. CREATOR holds a WithdrawAddressCreator.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawAddress implements Parcelable {

    private String address_currency;
    private long created_at;
    private String fund_extra;
    private String fund_uid;
    private long id;
    private long updated_at;
    /**
     * Stored as a long, 0 until set, and parcelled last.
     */
    private long withdraw_enable_at;

    public String getAddress_currency() {
        return address_currency;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getFund_extra() {
        return fund_extra;
    }

    public String getFund_uid() {
        return fund_uid;
    }

    public long getId() {
        return id;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public long getWithdraw_enable_at() {
        return withdraw_enable_at;
    }

    public void setAddress_currency(String address_currency) {
        this.address_currency = address_currency;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setFund_extra(String fund_extra) {
        this.fund_extra = fund_extra;
    }

    public void setFund_uid(String fund_uid) {
        this.fund_uid = fund_uid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setWithdraw_enable_at(long withdraw_enable_at) {
        this.withdraw_enable_at = withdraw_enable_at;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.address_currency);
        dest.writeString(this.fund_extra);
        dest.writeString(this.fund_uid);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeLong(this.withdraw_enable_at);
    }

    public WithdrawAddress() {
    }

    /**
     * Reads in the writer's order; reordering either side alone swaps values, so for example
     * fund_extra would land in fund_uid.
     */
    protected WithdrawAddress(Parcel in) {
        this.id = in.readLong();
        this.address_currency = in.readString();
        this.fund_extra = in.readString();
        this.fund_uid = in.readString();
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.withdraw_enable_at = in.readLong();
    }

    public static final Parcelable.Creator<WithdrawAddress> CREATOR = new WithdrawAddressCreator();
}
