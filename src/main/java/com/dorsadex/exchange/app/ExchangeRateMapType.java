/*
 * Fastjson type token for one exchange_rate entry, decoded as a string-to-string Map.
 */
package com.dorsadex.exchange.app;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class ExchangeRateMapType extends TypeReference<Map<String, String>> {
     final ConfigCallback parent;
    ExchangeRateMapType(ConfigCallback parent) {

        this.parent=parent;
    }
}
