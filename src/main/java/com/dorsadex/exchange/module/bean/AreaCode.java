/*
 * Describes one country entry: its code, alias, country name, dial_code, a top flag, an index
 * string and an id. It is Parcelable so it can be passed between Android components.
 * AreaCodeRepository upper-cases code for its European filter and compares it exactly when looking
 * up a single entry.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaCode implements Parcelable {
    private String code;
    private String alias;
    private String countryName;
    private String dial_code;
    private boolean top;
    private String index;
    private String id;

    public AreaCode() {
    }

    public String getAlias() {
        return alias;
    }

    public String getCode() {
        return code;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDial_code() {
        return dial_code;
    }

    public String getId() {
        return id;
    }

    public String getIndex() {
        return index;
    }

    public boolean isTop() {
        return top;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDial_code(String dial_code) {
        this.dial_code = dial_code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order and the Parcel constructor reads them back in the
     * same order; changing one side without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.alias);
        dest.writeString(this.countryName);
        dest.writeString(this.dial_code);
        // The top flag is stored as byte 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte(this.top ? (byte) 1 : (byte) 0);
        dest.writeString(this.index);
        dest.writeString(this.id);
    }

    protected AreaCode(Parcel in) {
        this.code = in.readString();
        this.alias = in.readString();
        this.countryName = in.readString();
        this.dial_code = in.readString();
        this.top = in.readByte() != 0;
        this.index = in.readString();
        this.id = in.readString();
    }

    /**
     * Android rebuilds AreaCode instances from a Parcel through this.
     */
    public static final Creator<AreaCode> CREATOR = new AreaCodeCreator();
}
