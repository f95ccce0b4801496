/*
 * Holds one transfer record and makes it Parcelable: writeToParcel writes two longs and then seven
 * strings, and the protected Parcel constructor reads them back in the same order. CREATOR
 * delegates to TransferCreator, which calls that constructor, so the writer and the reader must
 * change together.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Transfer implements Parcelable {
    private long id;
    private long created_at;
    private String code  ;
    private String amount  ;
    private String to_account;
    private String from_account ;
    private String state ;
    private String mark ;
    private String describe;

    /**
     * Leaves the strings null and the longs 0 until setters fill them.
     */
    public Transfer() {
    }

    public String getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFrom_account() {
        return from_account;
    }

    public long getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getState() {
        return state;
    }

    public String getTo_account() {
        return to_account;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFrom_account(String from_account) {
        this.from_account = from_account;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTo_account(String to_account) {
        this.to_account = to_account;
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
        dest.writeLong(this.created_at);
        dest.writeString(this.code);
        dest.writeString(this.amount);
        dest.writeString(this.to_account);
        dest.writeString(this.from_account);
        dest.writeString(this.state);
        dest.writeString(this.mark);
        dest.writeString(this.describe);
    }

    /**
     * Mirrors writeToParcel read for read: id, created_at, then code, amount, to_account,
     * from_account, state, mark, describe. A mismatch shifts every later value, so for example
     * amount would receive to_account.
     */
    protected Transfer(Parcel in) {
        this.id = in.readLong();
        this.created_at = in.readLong();
        this.code = in.readString();
        this.amount = in.readString();
        this.to_account = in.readString();
        this.from_account = in.readString();
        this.state = in.readString();
        this.mark = in.readString();
        this.describe = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling a Transfer.
     */
    public static final Parcelable.Creator<Transfer> CREATOR = new TransferCreator();
}
