/*
 * Holds one bank account record as 21 string fields, so it can be passed between Android
 * components in a Parcel. The fields cover bank details, fee limits, buy and sell rates and
 * beneficiary details. writeToParcel writes every field in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. The static CREATOR hands that work to a
 * CompanyBankAccountCreator. A Parcel stores no field names, so any field added, removed or moved
 * must be changed in both methods together, or values land in the wrong fields.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyBankAccount implements Parcelable {
    /**
     * The id is text, not a number, and it is the first value in the parcel order.
     */
    private String id;
    private String currency_code;
    private String bank_name;
    private String bank_address;
    private String bank_routing_number;
    private String bank_swift_code;
    /**
     * The fee limits and the fee percentage are stored as text. Any code that compares them or
     * computes a fee must parse them first and decide how to treat null or non-numeric values.
     */
    private String max_withdraw_handling_fee_amount;
    private String min_withdraw_handling_fee_amount;
    private String withdraw_handling_fee_percentage;
    private String deposit_handling_fee;
    /**
     * The buy and sell rates are also text. Nothing in this class checks that they are numeric or
     * how they relate to each other.
     */
    private String user_buy_rate;
    private String user_sell_rate;
    /**
     * The beneficiary fields run from name to postal code, and they are parcelled as one block in
     * their declaration order, with ref_id after them.
     */
    private String beneficiary_name;
    private String beneficiary_account_number;
    private String beneficiary_routing_number;
    private String beneficiary_address;
    private String beneficiary_city;
    private String beneficiary_country;
    private String beneficiary_region;
    private String beneficiary_postal;
    private String ref_id;

    public String getBank_address() {
        return bank_address;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_routing_number() {
        return bank_routing_number;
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

    public String getBeneficiary_region() {
        return beneficiary_region;
    }

    public String getBeneficiary_routing_number() {
        return beneficiary_routing_number;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getDeposit_handling_fee() {
        return deposit_handling_fee;
    }

    public String getId() {
        return id;
    }

    public String getMax_withdraw_handling_fee_amount() {
        return max_withdraw_handling_fee_amount;
    }

    public String getMin_withdraw_handling_fee_amount() {
        return min_withdraw_handling_fee_amount;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getUser_buy_rate() {
        return user_buy_rate;
    }

    public String getUser_sell_rate() {
        return user_sell_rate;
    }

    public String getWithdraw_handling_fee_percentage() {
        return withdraw_handling_fee_percentage;
    }

    public void setBank_address(String bank_address) {
        this.bank_address = bank_address;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_routing_number(String bank_routing_number) {
        this.bank_routing_number = bank_routing_number;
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

    public void setBeneficiary_region(String beneficiary_region) {
        this.beneficiary_region = beneficiary_region;
    }

    public void setBeneficiary_routing_number(String beneficiary_routing_number) {
        this.beneficiary_routing_number = beneficiary_routing_number;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setDeposit_handling_fee(String deposit_handling_fee) {
        this.deposit_handling_fee = deposit_handling_fee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMax_withdraw_handling_fee_amount(String max_withdraw_handling_fee_amount) {
        this.max_withdraw_handling_fee_amount = max_withdraw_handling_fee_amount;
    }

    public void setMin_withdraw_handling_fee_amount(String min_withdraw_handling_fee_amount) {
        this.min_withdraw_handling_fee_amount = min_withdraw_handling_fee_amount;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setUser_buy_rate(String user_buy_rate) {
        this.user_buy_rate = user_buy_rate;
    }

    public void setUser_sell_rate(String user_sell_rate) {
        this.user_sell_rate = user_sell_rate;
    }

    public void setWithdraw_handling_fee_percentage(String withdraw_handling_fee_percentage) {
        this.withdraw_handling_fee_percentage = withdraw_handling_fee_percentage;
    }

    /**
     * Leaves all 21 fields null until the setters fill them.
     */
    public CompanyBankAccount() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.currency_code);
        dest.writeString(this.bank_name);
        dest.writeString(this.bank_address);
        dest.writeString(this.bank_routing_number);
        dest.writeString(this.bank_swift_code);
        // Max is written before min, and the constructor also reads max first. Swapping only one
        // side would exchange the two fee limits.
        dest.writeString(this.max_withdraw_handling_fee_amount);
        dest.writeString(this.min_withdraw_handling_fee_amount);
        dest.writeString(this.withdraw_handling_fee_percentage);
        dest.writeString(this.deposit_handling_fee);
        dest.writeString(this.user_buy_rate);
        dest.writeString(this.user_sell_rate);
        dest.writeString(this.beneficiary_name);
        dest.writeString(this.beneficiary_account_number);
        dest.writeString(this.beneficiary_routing_number);
        dest.writeString(this.beneficiary_address);
        dest.writeString(this.beneficiary_city);
        dest.writeString(this.beneficiary_country);
        dest.writeString(this.beneficiary_region);
        dest.writeString(this.beneficiary_postal);
        dest.writeString(this.ref_id);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. For example, the third
     * readString fills bank_name because bank_name was the third writeString. Protected access
     * lets same-package code, such as the creator class, and subclasses call this constructor.
     */
    protected CompanyBankAccount(Parcel in) {
        this.id = in.readString();
        this.currency_code = in.readString();
        this.bank_name = in.readString();
        this.bank_address = in.readString();
        this.bank_routing_number = in.readString();
        this.bank_swift_code = in.readString();
        // Must stay paired with the write order above: max fee, then min fee, then percentage,
        // then deposit fee.
        this.max_withdraw_handling_fee_amount = in.readString();
        this.min_withdraw_handling_fee_amount = in.readString();
        this.withdraw_handling_fee_percentage = in.readString();
        this.deposit_handling_fee = in.readString();
        this.user_buy_rate = in.readString();
        this.user_sell_rate = in.readString();
        this.beneficiary_name = in.readString();
        this.beneficiary_account_number = in.readString();
        this.beneficiary_routing_number = in.readString();
        this.beneficiary_address = in.readString();
        this.beneficiary_city = in.readString();
        this.beneficiary_country = in.readString();
        this.beneficiary_region = in.readString();
        this.beneficiary_postal = in.readString();
        // Reading stops at ref_id, which leaves the Parcel positioned just after this object's
        // data for any values that follow it.
        this.ref_id = in.readString();
    }

    /**
     * Android looks up this static field, by the name CREATOR, to rebuild instances from a Parcel.
     * It hands that work to CompanyBankAccountCreator.
     */
    public static final Parcelable.Creator<CompanyBankAccount> CREATOR = new CompanyBankAccountCreator();
}
