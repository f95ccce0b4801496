/*
 * Fastjson type token for the fiat_exchange_rates list, decoded as an ArrayList of strings.
 */
package com.dorsadex.exchange.app;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class FiatRateListType extends TypeReference<ArrayList<String>> {
    final ConfigCallback parent;
    FiatRateListType(ConfigCallback parent) {
        this.parent=parent;
    }
}
