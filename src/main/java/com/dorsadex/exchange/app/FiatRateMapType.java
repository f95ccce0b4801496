/*
 * Fastjson type token for one fiat_exchange_rates entry, decoded as a string-to-string Map.
 */
package com.dorsadex.exchange.app;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class FiatRateMapType extends TypeReference<Map<String, String>> {
     final ConfigCallback parent;
    FiatRateMapType(ConfigCallback parent) {
        this.parent=parent;
    }
}
