/*
 * Loads the initial trade list. It parses the JSON string under "trades", replaces
 * TradeListSource.trades with at most 21 entries and notifies with snapshot true.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.JsonUtils;
import com.dorsadex.exchange.module.bean.TradePush;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

class TradeListResponseListener implements ResponseCallback<Map<String, String>> {

    final TradeListSource owner;

    TradeListResponseListener(TradeListSource owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> model) {
        String tradesStr = model.get("trades");
        List<TradePush> trades;

        Type type = new TradeListTypeToken(this).getType();
        trades = (List<TradePush>) JsonUtils.parseObject(tradesStr, type);

        // When CommonUtils.isEmpty reports the parsed list empty, the previous list is left
        // untouched.
        if (CommonUtils.isEmpty(trades)) {
            return;
        }

        this.owner.trades.clear();
        this.owner.trades.addAll(trades);
        // Indexes above 20 are removed from the end, keeping 21 entries. A list of 30 loses
        // indexes 29 down to 21.
        for (int i = this.owner.trades.size() - 1; i > 20; i--) {
            this.owner.trades.remove(i);
        }
        this.owner.data = this.owner.trades;
        this.owner.notifyListeners(true);
    }

    @Override
    public void onError(ReqError error) {
    }
}
