/*
 * Derives the latest trade price for a symbol by listening to that symbol's TradeListSource and
 * caching the price of its first trade.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.TradePush;

import java.util.List;

/**
 * 最新成交价格
 */
public class LastPriceSource extends CachedSource implements SubscriptionCallback, DataListener<List<TradePush>> {

    protected LastPriceSource(String key, String name) {
        super(key, name);

        setSubscriber(this);
    }

    @Override
    public void unsubscribe(String symbol) {
        SourceRegistry.getInstance().getTradeListSource(symbol).removeListener(this);
    }

    @Override
    public void subscribe(String symbol) {
        SourceRegistry.getInstance().getTradeListSource(symbol).addListener(this);
        // forceNotify resends the trade list's current data, if any, to every one of its listeners
        // as a snapshot, so this source gets a price at once.
        SourceRegistry.getInstance().getTradeListSource(symbol).forceNotify();
    }

    @Override
    public void onUpdate(List<TradePush> data, boolean snapshot) {

        // 处理最新成交
        if (CommonUtils.isEmpty(data)) {
            return;
        }

        this.data = data.get(0).getPrice();
        notifyListeners(false);
    }

}
