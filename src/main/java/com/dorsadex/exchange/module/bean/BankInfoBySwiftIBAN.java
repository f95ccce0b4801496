/*
 * Holds a bank's name, branch, code and location strings plus one int option, and carries them
 * across Android Parcels. The strings go out first and the int last. The Parcel constructor must
 * keep exactly the same order and types.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankInfoBySwiftIBAN implements Parcelable {
    private String name;
    private String branch;
    private String swiftCode;
    private String country;
    private String city;
    private String address;
    private String postalcode;
    /**
     * A plain int that is 0 when never set. This class gives no meaning to its values.
     */
    private int circleOption;

    public String getAddress() {
        return address;
    }

    public String getBranch() {
        return branch;
    }

    public int getCircleOption() {
        return circleOption;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCircleOption(int circleOption) {
        this.circleOption = circleOption;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public void setSwiftCode(String swiftCode) {
        this.swiftCode = swiftCode;
    }

    public BankInfoBySwiftIBAN() {
    }


    public static final Creator<BankInfoBySwiftIBAN> CREATOR = new BankInfoBySwiftIBANCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(branch);
        dest.writeString(swiftCode);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeString(postalcode);
        // Last in the wire order, so it must also be the last value read in the Parcel
        // constructor.
        dest.writeInt(circleOption);
    }

    /**
     * Reads in write order. A mismatch here shifts every later string and makes readInt take bytes
     * meant for another field.
     */
    protected BankInfoBySwiftIBAN(Parcel in) {
        name = in.readString();
        branch = in.readString();
        swiftCode = in.readString();
        country = in.readString();
        city = in.readString();
        address = in.readString();
        postalcode = in.readString();
        circleOption = in.readInt();
    }
}
