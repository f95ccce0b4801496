/*
 * Fastjson type token for an ArrayMap from string keys to lists of strings; holds its
 * MarketDataManager.
 */
package com.dorsadex.exchange.app;

import android.util.ArrayMap;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class MarketZoneType extends TypeReference<ArrayMap<String, ArrayList<String>>> {
     final MarketDataManager appState;
    MarketZoneType(MarketDataManager appState) {

        this.appState=appState;
    }
}
