/*
 * A fastjson TypeReference subclass capturing List<TradePush>, used to parse trade JSON into typed
 * objects.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.exchange.module.bean.TradePush;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

class TradeListTypeToken extends TypeReference<List<TradePush>> {

    final TradeListResponseListener owner;

    TradeListTypeToken(TradeListResponseListener owner) {
        this.owner = owner;
    }
}
