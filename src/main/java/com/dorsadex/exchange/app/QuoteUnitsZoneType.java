/*
 * Fastjson type token for quote_units_with_zone, an ArrayMap from string keys to lists of strings.
 */
package com.dorsadex.exchange.app;

import android.util.ArrayMap;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class QuoteUnitsZoneType extends TypeReference<ArrayMap<String, ArrayList<String>>> {
     final ConfigCallback parent;
    QuoteUnitsZoneType(ConfigCallback parent) {

        this.parent=parent;
    }
}
