/*
 * Prepends pushed trades to TradeListSource.trades, trims the list to 21 entries and notifies with
 * snapshot false.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.TradesPush;

class TradeQueuePushListener implements Callback<TradesPush> {

    final TradeListSource owner;

    TradeQueuePushListener(TradeListSource owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TradesPush data) {
        if (data != null && !CommonUtils.isEmpty(data.getTrades())) {
            // Inserting at index 0 puts the pushed batch ahead of older trades, so index 0 is what
            // LastPriceSource reads as the price.
            this.owner.trades.addAll(0, data.getTrades());
            for (int i = this.owner.trades.size() - 1; i > 20; i--) {
                this.owner.trades.remove(i);
            }
            this.owner.data = this.owner.trades;

            this.owner.notifyListeners(false);
        }
    }

}
