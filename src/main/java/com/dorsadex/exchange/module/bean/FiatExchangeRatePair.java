package com.dorsadex.exchange.module.bean;

import java.util.Objects;

/**
 * Rate is held as a String, so callers must parse it before doing arithmetic.
 */
public class FiatExchangeRatePair {
    private String code;
    private String symbol;
    private String exchange_rate;

    public FiatExchangeRatePair(String code, String symbol, String exchange_rate) {
        this.code = code;
        this.symbol = symbol;
        this.exchange_rate = exchange_rate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FiatExchangeRatePair)) return false;
        FiatExchangeRatePair that = (FiatExchangeRatePair) o;
        return Objects.equals(code, that.code) && Objects.equals(symbol, that.symbol)
                && Objects.equals(exchange_rate, that.exchange_rate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, symbol, exchange_rate);
    }

    @Override
    public String toString() {
        return "FiatExchangeRatePair(code=" + code + ", symbol=" + symbol + ", exchange_rate=" + exchange_rate + ")";
    }
}
