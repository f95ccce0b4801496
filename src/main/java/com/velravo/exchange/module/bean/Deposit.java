/*
 * Holds one deposit record and flattens it to an Android Parcel. writeToParcel writes all 23
 * fields in declaration order. The anonymous CREATOR reads them back in that same order into a
 * fresh Deposit; it can assign the private fields directly because it is nested in the class. The
 * format is matched by position only, with no names or version, so the writer and reader must
 * change together. The accessors read and write fields with no checks.
 */
package com.velravo.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Deposit implements Parcelable {
    private String aasm_state;

    private long account_id;

    /**
     * amount is text while fee is a float, so they are not in the same numeric form; combining
     * them requires parsing amount first.
     */
    private String amount;

    private String blockchain_url;

    private int confirmations;

    /**
     * created_at and updated_at are longs but done_at is a String, so the three timestamps cannot
     * be compared without converting done_at.
     */
    private long created_at;

    private String currency;

    private String deposit_type;

    private String done_at;

    private String extra_info;

    private long member_id;

    /**
     * fee crosses the Parcel through writeFloat and readFloat. It therefore keeps float precision,
     * not the exact decimal text a String would preserve.
     */
    private float fee;

    private String fund_extra;

    private String fund_uid;

    private long id;

    private long payment_transaction_id;

    private String state;

    private String txid;

    private String txout;

    private long updated_at;

    /**
     * info, date and state_resid come after the record fields and are written last. The class
     * never derives them from other fields, so they stay null or 0 unless a setter or the CREATOR
     * fills them.
     */
    private String info;

    private String date;
    private int state_resid;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getState_resid() {
        return state_resid;
    }

    public void setState_resid(int state_resid) {
        this.state_resid = state_resid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAasm_state() {
        return aasm_state;
    }

    public void setAasm_state(String aasm_state) {
        this.aasm_state = aasm_state;
    }

    public long getAccount_id() {
        return account_id;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBlockchain_url() {
        return blockchain_url;
    }

    public void setBlockchain_url(String blockchain_url) {
        this.blockchain_url = blockchain_url;
    }

    public int getConfirmations() {
        return confirmations;
    }

    public void setConfirmations(int confirmations) {
        this.confirmations = confirmations;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(String deposit_type) {
        this.deposit_type = deposit_type;
    }

    public String getDone_at() {
        return done_at;
    }

    public void setDone_at(String done_at) {
        this.done_at = done_at;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public String getFund_extra() {
        return fund_extra;
    }

    public void setFund_extra(String fund_extra) {
        this.fund_extra = fund_extra;
    }

    public String getFund_uid() {
        return fund_uid;
    }

    public void setFund_uid(String fund_uid) {
        this.fund_uid = fund_uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMember_id() {
        return member_id;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public long getPayment_transaction_id() {
        return payment_transaction_id;
    }

    public void setPayment_transaction_id(long payment_transaction_id) {
        this.payment_transaction_id = payment_transaction_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public String getTxout() {
        return txout;
    }

    public void setTxout(String txout) {
        this.txout = txout;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the CREATOR reads. For example, if writeLong(account_id) moved
        // after amount, the reader would take the start of amount's encoded string as the account
        // id, and every later field would shift.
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
        dest.writeFloat(this.fee);
        dest.writeString(this.fund_extra);
        dest.writeString(this.fund_uid);
        dest.writeLong(this.id);
        dest.writeLong(this.payment_transaction_id);
        dest.writeString(this.state);
        dest.writeString(this.txid);
        dest.writeString(this.txout);
        dest.writeLong(this.updated_at);
        dest.writeString(this.info);
        dest.writeString(this.date);
        dest.writeInt(this.state_resid);
    }

    /**
     * Parcelable looks up this public static field by the name CREATOR to rebuild Deposit objects.
     */
    public static final Parcelable.Creator<Deposit> CREATOR = new Parcelable.Creator<Deposit>() {
        @Override
        public Deposit createFromParcel(Parcel source) {
            // Starts from the implicit no-arg constructor, so every field is null or 0 until the
            // reads below overwrite it.
            Deposit deposit = new Deposit();
            deposit.aasm_state = source.readString();
            deposit.account_id = source.readLong();
            deposit.amount = source.readString();
            deposit.blockchain_url = source.readString();
            deposit.confirmations = source.readInt();
            deposit.created_at = source.readLong();
            deposit.currency = source.readString();
            deposit.deposit_type = source.readString();
            deposit.done_at = source.readString();
            deposit.extra_info = source.readString();
            deposit.member_id = source.readLong();
            deposit.fee = source.readFloat();
            deposit.fund_extra = source.readString();
            deposit.fund_uid = source.readString();
            deposit.id = source.readLong();
            deposit.payment_transaction_id = source.readLong();
            deposit.state = source.readString();
            deposit.txid = source.readString();
            deposit.txout = source.readString();
            deposit.updated_at = source.readLong();
            deposit.info = source.readString();
            deposit.date = source.readString();
            // 23 values are read, the same number that writeToParcel writes. The Parcel position
            // therefore ends right after this deposit's data, which matters when several objects
            // share one Parcel.
            deposit.state_resid = source.readInt();
            return deposit;
        }

        @Override
        public Deposit[] newArray(int size) {
            // Returns an array of the requested size whose slots all start null.
            return new Deposit[size];
        }
    };
}
