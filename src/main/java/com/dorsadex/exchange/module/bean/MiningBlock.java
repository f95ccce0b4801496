/*
 * Describes a block with a Beu value, a key and start and end dates, and can be passed between
 * Android components as a Parcelable.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class MiningBlock implements Parcelable {

    private Beu beu;
    private String key;
    private Date start_date;
    private Date end_date;

    public MiningBlock() {
    }

    public Beu getBeu() {
        return beu;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public String getKey() {
        return key;
    }

    public Date getStart_date() {
        return start_date;
    }

    public void setBeu(Beu beu) {
        this.beu = beu;
    }

    public void setEnd_date(Date end_date) {
        this.end_date = end_date;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStart_date(Date start_date) {
        this.start_date = start_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is beu, key, start, end, and the Parcel constructor reads in the same order;
        // changing one side alone misaligns every later value.
        dest.writeParcelable(this.beu, flags);
        dest.writeString(this.key);
        // Dates go as epoch milliseconds from getTime, with -1 standing for null: a start_date of
        // new Date(1000) writes 1000, and a null one writes -1.
        dest.writeLong(this.start_date != null ? this.start_date.getTime() : -1);
        dest.writeLong(this.end_date != null ? this.end_date.getTime() : -1);
    }

    protected MiningBlock(Parcel in) {
        // readParcelable needs a class loader to rebuild the nested object, so Beu's own loader is
        // passed.
        this.beu = in.readParcelable(Beu.class.getClassLoader());
        this.key = in.readString();
        long tmpStart_date = in.readLong();
        // Reverses the -1 rule: reading -1 gives null, and any other value, such as 1000, gives
        // new Date(1000).
        this.start_date = tmpStart_date == -1 ? null : new Date(tmpStart_date);
        long tmpEnd_date = in.readLong();
        this.end_date = tmpEnd_date == -1 ? null : new Date(tmpEnd_date);
    }

    public static final Parcelable.Creator<MiningBlock> CREATOR = new MiningBlockCreator();
}
