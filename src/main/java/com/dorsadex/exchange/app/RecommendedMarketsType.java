/*
 * Fastjson type token for the recommended_markets list, decoded as an ArrayList of strings; holds
 * its ConfigCallback.
 */
package com.dorsadex.exchange.app;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class RecommendedMarketsType extends TypeReference<ArrayList<String>> {
     final ConfigCallback parent;
    RecommendedMarketsType(ConfigCallback parent) {
        this.parent=parent;
    }
}
