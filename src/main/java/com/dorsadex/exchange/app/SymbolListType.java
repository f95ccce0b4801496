/*
 * Fastjson type token for ArrayList<String>, used through getType(); it keeps the
 * MarketDataManager it was built with.
 */
package com.dorsadex.exchange.app;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class SymbolListType extends TypeReference<ArrayList<String>> {
     final MarketDataManager appState;
    SymbolListType(MarketDataManager appState) {

        this.appState=appState;
    }
}
