package com.velravo.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable order record. writeToParcel and createFromParcel must handle the same fields in the
 * same order with the same types, or every later value shifts.
 */
public class Order implements Parcelable {
    private long id;
    private String side;
    private String ord_type;
    /**
     * Prices are kept as text, so decimal digits survive unchanged. Parse them only where
     * arithmetic is needed.
     */
    private String price;
    private String avg_price;
    private String state;
    private String market;
    private long created_at;
    /**
     * volume, remaining_volume and executed_volume are separate strings. This class does not check
     * that remaining plus executed equals volume.
     */
    private String volume;
    private String remaining_volume;
    private String executed_volume;
    private int trades_count;

    /**
     * The initializers give defaults only to objects built with new Order(). createFromParcel
     * overwrites all four, so a parcelled null total_fee or market_name comes back null rather
     * than as the default.
     */
    private String total_fee="0";
    private String market_name="";
    /**
     * bid_fixed starts at 8 and ask_fixed at 4. The two are independent, and either can be changed
     * through its setter.
     */
    private int bid_fixed=8;
    private int ask_fixed=4;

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
        // Returns 0 since no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // The four defaulted fields are written last. Keep them after trades_count both here and
        // in createFromParcel.
        dest.writeString(this.total_fee);
        dest.writeString(this.market_name);
        dest.writeInt(this.bid_fixed);
        dest.writeInt(this.ask_fixed);
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            Order order = new Order();
            order.id = source.readLong();
            order.side = source.readString();
            order.ord_type = source.readString();
            order.price = source.readString();
            order.avg_price = source.readString();
            order.state = source.readString();
            order.market = source.readString();
            order.created_at = source.readLong();
            order.volume = source.readString();
            order.remaining_volume = source.readString();
            order.executed_volume = source.readString();
            order.trades_count = source.readInt();
            order.total_fee = source.readString();
            order.market_name = source.readString();
            order.bid_fixed = source.readInt();
            order.ask_fixed = source.readInt();
            return order;
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
