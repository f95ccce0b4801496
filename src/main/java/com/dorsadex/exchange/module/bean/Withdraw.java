/*
 * Holds one withdrawal record with package-private fields, plain accessors and the Parcelable
 * write side. writeToParcel emits all twenty-three fields in declaration order, and CREATOR hands
 * incoming parcels to a WithdrawCreator, whose reads have to follow that same order and those same
 * types.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Withdraw implements Parcelable {

    /**
     * These fields are package-private, so other classes in this package can read and assign them
     * directly, bypassing the accessors.
     */
    String aasm_state;
    long account_id;
    String amount;
    String blockchain_url;
    /**
     * As a float, this keeps only about seven significant digits; it is parcelled with writeFloat
     * and must be read back as a float.
     */
    float btc_quote_price;
    long created_at;
    String currency;
    String done_at;
    String fee;
    String fund_extra;
    String fund_uid;
    long id;
    long member_id;
    String memo;
    String sn;
    String sum;
    String txid;
    long updated_at;
    String state; // 提币状态
    String date; // 提币日期
    int state_resid; // 状态对应的资源文件id
    boolean show_cancel; // 是否显示取消按钮
    String type;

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

    public float getBtc_quote_price() {
        return btc_quote_price;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDone_at() {
        return done_at;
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

    public long getMember_id() {
        return member_id;
    }

    public String getMemo() {
        return memo;
    }

    public String getSn() {
        return sn;
    }

    public String getSum() {
        return sum;
    }

    public String getTxid() {
        return txid;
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

    public void setBtc_quote_price(float btc_quote_price) {
        this.btc_quote_price = btc_quote_price;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDone_at(String done_at) {
        this.done_at = done_at;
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

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getState() {
        return state;
    }

    public String getDate() {
        return date;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDate(String date) {
        this.date = date;
    }


    public int getState_resid() {
        return state_resid;
    }

    public boolean isShow_cancel() {
        return show_cancel;
    }

    public void setState_resid(int state_resid) {
        this.state_resid = state_resid;
    }

    public void setShow_cancel(boolean show_cancel) {
        this.show_cancel = show_cancel;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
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
        dest.writeFloat(this.btc_quote_price);
        dest.writeLong(this.created_at);
        dest.writeString(this.currency);
        dest.writeString(this.done_at);
        dest.writeString(this.fee);
        dest.writeString(this.fund_extra);
        dest.writeString(this.fund_uid);
        dest.writeLong(this.id);
        dest.writeLong(this.member_id);
        dest.writeString(this.memo);
        dest.writeString(this.sn);
        dest.writeString(this.sum);
        dest.writeString(this.txid);
        dest.writeLong(this.updated_at);
        dest.writeString(this.state);
        dest.writeString(this.date);
        dest.writeInt(this.state_resid);
        // The boolean travels as an int, 1 for true and 0 for false, so the reader has to turn
        // that int back into a boolean.
        dest.writeInt(this.show_cancel ? 1 : 0);
        dest.writeString(this.type);
    }

    /**
     * Leaves strings null, numbers 0 and show_cancel false until setters or direct field writes
     * fill them.
     */
    public Withdraw() {
    }

    /**
     * Android finds this static field by name; the creator it holds decides how a parcel becomes a
     * Withdraw.
     */
    public static final Parcelable.Creator<Withdraw> CREATOR = new WithdrawCreator();
}
