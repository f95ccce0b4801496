/*
 * Holds one deposit record and writes it into an Android Parcel. Amounts, fees and transaction
 * identifiers are text, ids and timestamps are longs, and confirmations and a state resource id
 * are ints. writeToParcel writes all 23 fields in a fixed order. The static CREATOR, a
 * DepositCreator, is what Android uses to read them back, so it must read them in that same order
 * and with the same types. The fields have package access, so same-package code can read or set
 * them without the getters.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Deposit implements Parcelable {
    String aasm_state;
    long account_id;
    String amount;
    String blockchain_url;
    int confirmations;
    /**
     * created_at and updated_at are longs, while done_at and date are strings, so the two kinds of
     * time value need different handling when they are shown or compared.
     */
    long created_at;
    String currency;
    String deposit_type;
    String done_at;
    String extra_info;
    long member_id;
    String fee;
    String fund_extra;
    long id;
    long payment_transaction_id;
    String state;
    String txid;
    String txout;
    long updated_at;
    String info;
    String date;
    /**
     * An int resource id kept next to the text state. It stays 0 until setState_resid is called.
     */
    int state_resid;
    /**
     * Declared last, but written right after fund_extra, so the parcel order follows writeToParcel
     * and not the declaration order.
     */
    String fund_uid;

    public String getAasm_state() {
        return aasm_state;
    }

    public long getAccount_id() {
        return account_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getBlockchain_url() {
        return blockchain_url;
    }

    public int getConfirmations() {
        return confirmations;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public String getDeposit_type() {
        return deposit_type;
    }

    public String getDone_at() {
        return done_at;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getFee() {
        return fee;
    }

    public String getFund_extra() {
        return fund_extra;
    }

    public String getFund_uid() {
        return fund_uid;
    }

    public long getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public long getMember_id() {
        return member_id;
    }

    public long getPayment_transaction_id() {
        return payment_transaction_id;
    }

    public String getState() {
        return state;
    }

    public int getState_resid() {
        return state_resid;
    }

    public String getTxid() {
        return txid;
    }

    public String getTxout() {
        return txout;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setAasm_state(String aasm_state) {
        this.aasm_state = aasm_state;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBlockchain_url(String blockchain_url) {
        this.blockchain_url = blockchain_url;
    }

    public void setConfirmations(int confirmations) {
        this.confirmations = confirmations;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeposit_type(String deposit_type) {
        this.deposit_type = deposit_type;
    }

    public void setDone_at(String done_at) {
        this.done_at = done_at;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFund_extra(String fund_extra) {
        this.fund_extra = fund_extra;
    }

    public void setFund_uid(String fund_uid) {
        this.fund_uid = fund_uid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public void setPayment_transaction_id(long payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState_resid(int state_resid) {
        this.state_resid = state_resid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public void setTxout(String txout) {
        this.txout = txout;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Leaves the strings null and the numeric fields at 0.
     */
    public Deposit() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.aasm_state);
        dest.writeLong(this.account_id);
        dest.writeString(this.amount);
        dest.writeString(this.blockchain_url);
        dest.writeInt(this.confirmations);
        dest.writeLong(this.created_at);
        dest.writeString(this.currency);
        dest.writeString(this.deposit_type);
        dest.writeString(this.done_at);
        dest.writeString(this.extra_info);
        dest.writeLong(this.member_id);
        dest.writeString(this.fee);
        dest.writeString(this.fund_extra);
        // fund_uid goes here, between fund_extra and id, and the reading side must expect it at
        // this position.
        dest.writeString(this.fund_uid);
        dest.writeLong(this.id);
        dest.writeLong(this.payment_transaction_id);
        dest.writeString(this.state);
        dest.writeString(this.txid);
        dest.writeString(this.txout);
        dest.writeLong(this.updated_at);
        dest.writeString(this.info);
        dest.writeString(this.date);
        // state_resid is the last value written, so it is the last value a reader takes.
        dest.writeInt(this.state_resid);
    }

    /**
     * Android looks up this static field by name to rebuild Deposit objects. DepositCreator must
     * mirror the write order above.
     */
    public static final Parcelable.Creator<Deposit> CREATOR = new DepositCreator();
}
