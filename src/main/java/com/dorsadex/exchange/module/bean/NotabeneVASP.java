/*
 * Describes a record with an id string, a name, an incorporation country, a verification status
 * and two active flags, and can be passed between Android components as a Parcelable.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NotabeneVASP implements Parcelable {
    /**
     * Did and Name start with capitals; setDid and setName take lower-case parameters, so the
     * plain assignments there reach the fields without this.
     */
    private String Did;
    private String Name;
    private String incorporationCountry;
    /**
     * The field and its getter share the name isActiveReceiver, which Java allows because fields
     * and methods are looked up separately; the setters drop the is.
     */
    private boolean isActiveReceiver;
    private boolean isActiveSender;
    private String verificationStatus;

    public NotabeneVASP() {
    }

    public String getDid() {
        return Did;
    }

    public String getIncorporationCountry() {
        return incorporationCountry;
    }

    public String getName() {
        return Name;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public boolean isActiveReceiver() {
        return isActiveReceiver;
    }

    public boolean isActiveSender() {
        return isActiveSender;
    }

    public void setActiveReceiver(boolean activeReceiver) {
        isActiveReceiver = activeReceiver;
    }

    public void setActiveSender(boolean activeSender) {
        isActiveSender = activeSender;
    }

    public void setDid(String did) {
        Did = did;
    }

    public void setIncorporationCountry(String incorporationCountry) {
        this.incorporationCountry = incorporationCountry;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first in the order Did, Name, country, status, then sender before receiver,
        // which differs from declaration order; the Parcel constructor must mirror it.
        dest.writeString(this.Did);
        dest.writeString(this.Name);
        dest.writeString(this.incorporationCountry);
        dest.writeString(this.verificationStatus);
        // Each flag takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.isActiveSender ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActiveReceiver ? (byte) 1 : (byte) 0);
    }

    protected NotabeneVASP(Parcel in) {
        this.Did = in.readString();
        this.Name = in.readString();
        this.incorporationCountry = in.readString();
        this.verificationStatus = in.readString();
        // Any nonzero byte reads as true, so 1 gives true and 0 gives false.
        this.isActiveSender = in.readByte() != 0;
        this.isActiveReceiver = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NotabeneVASP> CREATOR = new NotabeneVASPCreator();
}
