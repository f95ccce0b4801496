/*
 * Describes an app version: version name, build number, content text, a force flag, market_url and
 * a remind_time long. It is Parcelable so it can be passed between Android components. Its Parcel
 * write and read sequences list the fields in the same order, and any added field must keep that
 * order on both sides.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApkVersion implements Parcelable {

    private String version;
    private int build;
    private String content;
    /**
     * Read through isForce and set through setForce, so the getter and setter names differ from
     * the field's.
     */
    private boolean isForce;
    private String market_url;
    private long remind_time;

    public ApkVersion() {
    }

    public int getBuild() {
        return build;
    }

    public String getContent() {
        return content;
    }

    public String getMarket_url() {
        return market_url;
    }

    public long getRemind_time() {
        return remind_time;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setMarket_url(String market_url) {
        this.market_url = market_url;
    }

    public void setRemind_time(long remind_time) {
        this.remind_time = remind_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeInt(this.build);
        dest.writeString(this.content);
        // Written as 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isForce ? (byte) 1 : (byte) 0);
        dest.writeString(this.market_url);
        dest.writeLong(this.remind_time);
    }

    /**
     * Protected; instances are rebuilt from a Parcel through CREATOR.
     */
    protected ApkVersion(Parcel in) {
        this.version = in.readString();
        this.build = in.readInt();
        this.content = in.readString();
        this.isForce = in.readByte() != 0;
        this.market_url = in.readString();
        this.remind_time = in.readLong();
    }

    public static final Creator<ApkVersion> CREATOR = new ApkVersionCreator();
}
