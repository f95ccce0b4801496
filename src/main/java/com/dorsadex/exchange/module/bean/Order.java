/*
 * Holds one order's data as plain fields with getters and setters, and flattens it to an Android
 * Parcel. writeToParcel emits 23 values in a fixed sequence, and the Parcel constructor reads them
 * back in that same sequence. Fields are matched only by position, with no names and no version
 * marker, so the writer and every reader must change together. Plain orders and condition orders
 * share this class. The condition fields sit at the end of the sequence.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {
    /**
     * Parcelable requires a public static field named CREATOR, which the Android framework uses to
     * rebuild an Order. Its reads must follow the sequence that writeToParcel uses.
     */
    public static final Parcelable.Creator<Order> CREATOR = new OrderCreator();

    long id;
    String side;
    String ord_type;
    /**
     * Prices, volumes and fees are Strings, so they cross the Parcel as text with no float
     * rounding. Parsing them is left to callers.
     */
    String price;
    String avg_price;
    String state;
    String market;
    long created_at;
    String volume;
    String remaining_volume;
    String executed_volume;
    int trades_count;

    /**
     * These four defaults apply only to objects made with the no-arg constructor. The Parcel
     * constructor overwrites them with whatever was written, so a round-tripped order keeps its
     * own values, including a null total_fee if one was set.
     */
    String total_fee="0";
    String market_name="";
    int bid_fixed=8;
    int ask_fixed=4;
    /**
     * Condition-order fields; plain orders leave them at their defaults.
     */
    long member_id;
    long market_id;
    String market_code;
    String direction;
    String trigger_price;
    int condition_type;
    /**
     * Creation time in seconds; created_at is in milliseconds.
     */
    long created_time;

    /**
     * Leaves every field at its declared default: numbers are zero and strings are null, except
     * total_fee "0" and market_name "". bid_fixed starts at 8 and ask_fixed at 4.
     */
    public Order() {
    }

    /**
     * Reads what writeToParcel wrote, in the same order (the same order OrderCreator reads).
     */
    protected Order(Parcel in) {
        // Each read takes the next value in the Parcel, so a type or position mismatch shifts
        // every later field. For example, reading market_name before total_fee would put the fee
        // text into market_name and the name into total_fee.
        id = in.readLong();
        side = in.readString();
        ord_type = in.readString();
        price = in.readString();
        avg_price = in.readString();
        state = in.readString();
        market = in.readString();
        created_at = in.readLong();
        volume = in.readString();
        remaining_volume = in.readString();
        executed_volume = in.readString();
        trades_count = in.readInt();
        total_fee = in.readString();
        market_name = in.readString();
        bid_fixed = in.readInt();
        ask_fixed = in.readInt();
        // The seven condition-order fields are read last, after ask_fixed, matching their place at
        // the end of writeToParcel.
        member_id = in.readLong();
        market_id = in.readLong();
        market_code = in.readString();
        direction = in.readString();
        trigger_price = in.readString();
        condition_type = in.readInt();
        created_time = in.readLong();
    }

    public long getMember_id() {
        return member_id;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public long getMarket_id() {
        return market_id;
    }

    public void setMarket_id(long market_id) {
        this.market_id = market_id;
    }

    public String getMarket_code() {
        return market_code;
    }

    public void setMarket_code(String market_code) {
        this.market_code = market_code;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getTrigger_price() {
        return trigger_price;
    }

    public void setTrigger_price(String trigger_price) {
        this.trigger_price = trigger_price;
    }

    public int getCondition_type() {
        return condition_type;
    }

    public void setCondition_type(int condition_type) {
        this.condition_type = condition_type;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public int getBid_fixed() {
        return bid_fixed;
    }

    public void setBid_fixed(int bid_fixed) {
        this.bid_fixed = bid_fixed;
    }

    public int getAsk_fixed() {
        return ask_fixed;
    }

    public void setAsk_fixed(int ask_fixed) {
        this.ask_fixed = ask_fixed;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getOrd_type() {
        return ord_type;
    }

    public void setOrd_type(String ord_type) {
        this.ord_type = ord_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getRemaining_volume() {
        return remaining_volume;
    }

    public void setRemaining_volume(String remaining_volume) {
        this.remaining_volume = remaining_volume;
    }

    public String getExecuted_volume() {
        return executed_volume;
    }

    public void setExecuted_volume(String executed_volume) {
        this.executed_volume = executed_volume;
    }

    public int getTrades_count() {
        return trades_count;
    }

    public void setTrades_count(int trades_count) {
        this.trades_count = trades_count;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence is the format: id first, then the eleven fields through trades_count,
        // then the four fields with declared defaults, then the seven condition fields. A new
        // field must go in the same slot here, in the Parcel constructor and in OrderCreator. Its
        // write and read types must pair up: writeLong with readLong, writeInt with readInt,
        // writeString with readString.
        dest.writeLong(this.id);
        dest.writeString(this.side);
        dest.writeString(this.ord_type);
        dest.writeString(this.price);
        dest.writeString(this.avg_price);
        dest.writeString(this.state);
        dest.writeString(this.market);
        dest.writeLong(this.created_at);
        dest.writeString(this.volume);
        dest.writeString(this.remaining_volume);
        dest.writeString(this.executed_volume);
        dest.writeInt(this.trades_count);
        dest.writeString(this.total_fee);
        dest.writeString(this.market_name);
        dest.writeInt(this.bid_fixed);
        dest.writeInt(this.ask_fixed);
        dest.writeLong(this.member_id);
        dest.writeLong(this.market_id);
        dest.writeString(this.market_code);
        dest.writeString(this.direction);
        dest.writeString(this.trigger_price);
        dest.writeInt(this.condition_type);
        dest.writeLong(this.created_time);
    }
}
