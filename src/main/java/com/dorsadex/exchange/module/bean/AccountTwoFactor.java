/*
 * Carries an account's two-factor state: an overall flag, per-channel flags for email, SMS and
 * app, and masked email and phone strings. It is Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must use the same field order, because a
 * Parcel carries no field names and reading out of order mixes up the values.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountTwoFactor implements Parcelable {

    private boolean two_factors;
    private String masked_two_factor_email;
    private String masked_phone_number;
    private boolean email_two_factor;
    private boolean sms_two_factor;
    private boolean app_two_factor;

    /**
     * The no-argument constructor leaves the flags false and the strings null until setters fill
     * them.
     */
    public AccountTwoFactor() {
    }

    public String getMasked_phone_number() {
        return masked_phone_number;
    }

    public String getMasked_two_factor_email() {
        return masked_two_factor_email;
    }

    public boolean isApp_two_factor() {
        return app_two_factor;
    }

    public boolean isEmail_two_factor() {
        return email_two_factor;
    }

    public boolean isSms_two_factor() {
        return sms_two_factor;
    }

    public boolean isTwo_factors() {
        return two_factors;
    }

    public void setApp_two_factor(boolean app_two_factor) {
        this.app_two_factor = app_two_factor;
    }

    public void setEmail_two_factor(boolean email_two_factor) {
        this.email_two_factor = email_two_factor;
    }

    public void setMasked_phone_number(String masked_phone_number) {
        this.masked_phone_number = masked_phone_number;
    }

    public void setMasked_two_factor_email(String masked_two_factor_email) {
        this.masked_two_factor_email = masked_two_factor_email;
    }

    public void setSms_two_factor(boolean sms_two_factor) {
        this.sms_two_factor = sms_two_factor;
    }

    public void setTwo_factors(boolean two_factors) {
        this.two_factors = two_factors;
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a byte, 1 for true and 0 for false, and the constructor maps
        // any nonzero byte back to true.
        dest.writeByte(this.two_factors ? (byte) 1 : (byte) 0);
        dest.writeString(this.masked_two_factor_email);
        dest.writeString(this.masked_phone_number);
        dest.writeByte(this.email_two_factor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sms_two_factor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.app_two_factor ? (byte) 1 : (byte) 0);
    }

    public AccountTwoFactor(Parcel in) {
        this.two_factors = in.readByte() != 0;
        this.masked_two_factor_email = in.readString();
        this.masked_phone_number = in.readString();
        this.email_two_factor = in.readByte() != 0;
        this.sms_two_factor = in.readByte() != 0;
        this.app_two_factor = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Creator<AccountTwoFactor> CREATOR = new AccountTwoFactorCreator();
}
