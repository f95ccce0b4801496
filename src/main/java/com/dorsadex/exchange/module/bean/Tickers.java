/*
 * Holds one market's ticker and lets it pass between Android components as a Parcel. Prices and
 * funds arrive from the push as strings and the decimal counts as ints. The device-set fields feed
 * the home adapters: they show last1 in place of last when last1 is not empty, show rValue beside
 * it, colour rows by rate and rise, and open the chart by marketId. The Parcel constructor and
 * writeToParcel must list all twenty fields in the same order and with the same types.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ticker of one market as the push channel sends it (name, units, last/open/high/low prices, quote
 * volume "funds", price and amount decimals, zone). marketId, rate, rise, funds1, last1, doubly,
 * discount, rValue and usdtAccount are set on the device.
 */
public class Tickers implements Parcelable {
    /**
     * Android rebuilds Tickers from a Parcel through this public static field.
     */
    public static final Parcelable.Creator<Tickers> CREATOR = new TickersCreator();

    private String name;
    private String base_unit;
    private String quote_unit;
    private String last;
    private String open;
    private String high;
    private String low;
    private String funds;
    /**
     * One of the two decimal counts the push sends; being an int, it is 0 when absent.
     */
    private int bid_fixed;
    private int ask_fixed;
    private String zone;
    private String marketId;
    /**
     * The day's change as a fraction. The adapters print rate * 100 as a percent, so 0.0123 shows
     * as +1.23%.
     */
    private double rate;
    /**
     * RankTicketAdapter colours the last price from this alone: true gives the rise colour, false
     * the fall colour.
     */
    private boolean rise;
    /**
     * Volume text that RankTicketAdapter shows after the volume label, in place of the raw funds.
     */
    private String funds1;
    /**
     * Display form of last. Both home adapters use it when it is non-empty and fall back to last
     * otherwise.
     */
    private String last1;
    /**
     * When true, RankTicketAdapter shows the double icon on the row.
     */
    private boolean doubly;
    private boolean discount;
    /**
     * Quote-value text that both home adapters show as is beside the price.
     */
    private String rValue;
    private float usdtAccount;

    public Tickers() {
    }

    /**
     * Reads in writeToParcel's order. A mismatch would not fail loudly; later fields would just
     * get the wrong bytes.
     */
    Tickers(Parcel in) {
        name = in.readString();
        base_unit = in.readString();
        quote_unit = in.readString();
        last = in.readString();
        open = in.readString();
        high = in.readString();
        low = in.readString();
        funds = in.readString();
        bid_fixed = in.readInt();
        ask_fixed = in.readInt();
        zone = in.readString();
        marketId = in.readString();
        rate = in.readDouble();
        // Flags travel as one byte each; any non-zero byte reads back as true.
        rise = in.readByte() != 0;
        funds1 = in.readString();
        last1 = in.readString();
        doubly = in.readByte() != 0;
        discount = in.readByte() != 0;
        rValue = in.readString();
        usdtAccount = in.readFloat();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBase_unit() {
        return base_unit;
    }

    public void setBase_unit(String base_unit) {
        this.base_unit = base_unit;
    }

    public String getQuote_unit() {
        return quote_unit;
    }

    public void setQuote_unit(String quote_unit) {
        this.quote_unit = quote_unit;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getFunds() {
        return funds;
    }

    public void setFunds(String funds) {
        this.funds = funds;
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

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public boolean isRise() {
        return rise;
    }

    public void setRise(boolean rise) {
        this.rise = rise;
    }

    public String getFunds1() {
        return funds1;
    }

    public void setFunds1(String funds1) {
        this.funds1 = funds1;
    }

    public String getLast1() {
        return last1;
    }

    public void setLast1(String last1) {
        this.last1 = last1;
    }

    public boolean isDoubly() {
        return doubly;
    }

    public void setDoubly(boolean doubly) {
        this.doubly = doubly;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public String getrValue() {
        return rValue;
    }

    public void setrValue(String rValue) {
        this.rValue = rValue;
    }

    public float getUsdtAccount() {
        return usdtAccount;
    }

    public void setUsdtAccount(float usdtAccount) {
        this.usdtAccount = usdtAccount;
    }

    @Override
    public int describeContents() {
        // 0, because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(base_unit);
        dest.writeString(quote_unit);
        dest.writeString(last);
        dest.writeString(open);
        dest.writeString(high);
        dest.writeString(low);
        dest.writeString(funds);
        dest.writeInt(bid_fixed);
        dest.writeInt(ask_fixed);
        dest.writeString(zone);
        dest.writeString(marketId);
        dest.writeDouble(rate);
        // Writes true as 1 and false as 0, matching the != 0 test in the Parcel constructor.
        dest.writeByte((byte) (rise ? 1 : 0));
        dest.writeString(funds1);
        dest.writeString(last1);
        dest.writeByte((byte) (doubly ? 1 : 0));
        dest.writeByte((byte) (discount ? 1 : 0));
        dest.writeString(rValue);
        dest.writeFloat(usdtAccount);
    }
}
