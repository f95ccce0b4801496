/*
 * Holds one bank account record, made up of bank details, beneficiary details and a status, and
 * carries it across Android Parcels. All twelve fields are strings. writeToParcel and the Parcel
 * constructor walk the fields in the same order, id first and status last, and the getters and
 * setters do no checks.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAccount implements Parcelable {
    /**
     * These constants name the status values, but status is a free string and nothing in this
     * class limits it to them. Compare with equals against a constant, for example
     * STATUS_PENDING.equals(account.getStatus()), which also copes with a null status.
     */
    public final static String STATUS_PENDING = "pending";
    public final static String STATUS_APPROVED = "approved";
    public final static String STATUS_REJECTED = "rejected";


    private String id;
    private String currency_code;
    private String bank_id;
    private String bank_name;
    private String beneficiary_name;
    private String beneficiary_account_number;
    private String bank_swift_code;
    private String beneficiary_address;
    private String beneficiary_city;
    private String beneficiary_country;
    private String beneficiary_postal;
    private String status;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_swift_code() {
        return bank_swift_code;
    }

    public String getBeneficiary_account_number() {
        return beneficiary_account_number;
    }

    public String getBeneficiary_address() {
        return beneficiary_address;
    }

    public String getBeneficiary_city() {
        return beneficiary_city;
    }

    public String getBeneficiary_country() {
        return beneficiary_country;
    }

    public String getBeneficiary_name() {
        return beneficiary_name;
    }

    public String getBeneficiary_postal() {
        return beneficiary_postal;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_swift_code(String bank_swift_code) {
        this.bank_swift_code = bank_swift_code;
    }

    public void setBeneficiary_account_number(String beneficiary_account_number) {
        this.beneficiary_account_number = beneficiary_account_number;
    }

    public void setBeneficiary_address(String beneficiary_address) {
        this.beneficiary_address = beneficiary_address;
    }

    public void setBeneficiary_city(String beneficiary_city) {
        this.beneficiary_city = beneficiary_city;
    }

    public void setBeneficiary_country(String beneficiary_country) {
        this.beneficiary_country = beneficiary_country;
    }

    public void setBeneficiary_name(String beneficiary_name) {
        this.beneficiary_name = beneficiary_name;
    }

    public void setBeneficiary_postal(String beneficiary_postal) {
        this.beneficiary_postal = beneficiary_postal;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any string or null, with no check against the STATUS_ constants.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public BankAccount() {
    }

    /**
     * Reads in the exact order writeToParcel writes. Swapping two writes without swapping the
     * matching reads puts each of those values into the other's field, for example the bank name
     * landing in bank_id.
     */
    protected BankAccount(Parcel in) {
        id = in.readString();
        currency_code = in.readString();
        bank_id = in.readString();
        bank_name = in.readString();
        beneficiary_name = in.readString();
        beneficiary_account_number = in.readString();
        bank_swift_code = in.readString();
        beneficiary_address = in.readString();
        beneficiary_city = in.readString();
        beneficiary_country = in.readString();
        beneficiary_postal = in.readString();
        status = in.readString();
    }

    /**
     * Found by name when a BankAccount is unparcelled, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<BankAccount> CREATOR = new BankAccountCreator();

    @Override
    public int describeContents() {
        // Zero means no file descriptors in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the matching readString returns null for it, so null fields
        // survive the round trip.
        dest.writeString(id);
        dest.writeString(currency_code);
        dest.writeString(bank_id);
        dest.writeString(bank_name);
        dest.writeString(beneficiary_name);
        dest.writeString(beneficiary_account_number);
        dest.writeString(bank_swift_code);
        dest.writeString(beneficiary_address);
        dest.writeString(beneficiary_city);
        dest.writeString(beneficiary_country);
        dest.writeString(beneficiary_postal);
        dest.writeString(status);
    }
}
