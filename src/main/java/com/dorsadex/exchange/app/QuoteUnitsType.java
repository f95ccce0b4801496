/*
 * Fastjson type token for the quote_units list, decoded as an ArrayList of strings.
 */
package com.dorsadex.exchange.app;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class QuoteUnitsType extends TypeReference<ArrayList<String>> {
     final ConfigCallback parent;
    QuoteUnitsType(ConfigCallback parent) {

        this.parent=parent;
    }
}
