/*
 * Plain mutable holder for one coin's symbol, name, address, decimals, network, fee and minimum
 * amount, with a getter and setter per field and no validation or derived values.
 */
package com.dorsadex.exchange.module.currency;

public class CoinInfo {

    private String symbol;

    private String name;

    private String address;

    /**
     * Any int is accepted, including negatives; nothing here checks the value.
     */
    private int decimals;

    private String network;

    /**
     * Fee and minimum are doubles, so fractional values carry binary floating-point rounding.
     */
    private double fee;

    private double minAmount;

    public int getDecimals() {
        return decimals;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getFee() {
        return fee;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public String getNetwork() {
        return network;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }
}
