/*
 * Holds one area code entry (an id, two ISO code strings and a flag for showing a postal code in
 * address forms) and makes it Parcelable. writeToParcel and the protected Parcel constructor move
 * the four values in the same order, and CREATOR hands the work to FDTAreaCodeCreator.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FDTAreaCode implements Parcelable {

    private String id;
    private boolean showPostalCodeInAddressForms;
    private String isoAlpha2;
    private String isoAlpha3;

    public String getId() {
        return id;
    }

    public String getIsoAlpha2() {
        return isoAlpha2;
    }

    public String getIsoAlpha3() {
        return isoAlpha3;
    }

    public boolean isShowPostalCodeInAddressForms() {
        return showPostalCodeInAddressForms;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsoAlpha2(String isoAlpha2) {
        this.isoAlpha2 = isoAlpha2;
    }

    public void setIsoAlpha3(String isoAlpha3) {
        this.isoAlpha3 = isoAlpha3;
    }

    public void setShowPostalCodeInAddressForms(boolean showPostalCodeInAddressForms) {
        this.showPostalCodeInAddressForms = showPostalCodeInAddressForms;
    }

    public FDTAreaCode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The flag is written as a byte, with true becoming 1 and false becoming 0, so the reader
        // must take a byte at this same position.
        dest.writeByte(this.showPostalCodeInAddressForms ? (byte) 1 : (byte) 0);
        dest.writeString(this.isoAlpha2);
        dest.writeString(this.isoAlpha3);
    }

    protected FDTAreaCode(Parcel in) {
        this.id = in.readString();
        // Any non-zero byte reads as true, so the 1 written for true comes back as true and the 0
        // comes back as false.
        this.showPostalCodeInAddressForms = in.readByte() != 0;
        this.isoAlpha2 = in.readString();
        this.isoAlpha3 = in.readString();
    }

    public static final Parcelable.Creator<FDTAreaCode> CREATOR = new FDTAreaCodeCreator();
}
