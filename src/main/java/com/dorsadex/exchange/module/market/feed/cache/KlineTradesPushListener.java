/*
 * Folds each pushed trade into the KlineSource's candles, recomputes indicators once per batch and
 * notifies with snapshot false.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.TradePush;
import com.dorsadex.exchange.module.bean.TradesPush;

class KlineTradesPushListener implements Callback<TradesPush> {

    final KlineSource owner;

    KlineTradesPushListener(KlineSource owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TradesPush model) {
        // K线数据未就绪时忽略推送
        if (owner.klineData == null) {
            // Before the REST snapshot arrives there is no last candle or period boundary to merge
            // against.
            return;
        }

        // K线图采用就绪后合并的方案，及时追加新交易到K线图
        if (model != null && model.getTrades() != null) {
            for (TradePush t : model.getTrades()) {
                owner.appendTrade(t);
            }

            // 计算K线图指标
            owner.klineData.calculate();

            owner.notifyListeners(false);
        }
    }

}
