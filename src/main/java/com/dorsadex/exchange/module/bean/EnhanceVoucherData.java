/*
 * Pairs a list of EnhanceVoucher objects with a string-to-string map. The class does not link the
 * two, so any lookup between map values and voucher fields happens in calling code.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;
import java.util.Map;

public class EnhanceVoucherData {

    private List<EnhanceVoucher> vouchers;
    private Map<String, String> market_voucher;

    public Map<String, String> getMarket_voucher() {
        return market_voucher;
    }

    public List<EnhanceVoucher> getVouchers() {
        return vouchers;
    }

    public void setMarket_voucher(Map<String, String> market_voucher) {
        this.market_voucher = market_voucher;
    }

    public void setVouchers(List<EnhanceVoucher> vouchers) {
        this.vouchers = vouchers;
    }
}
