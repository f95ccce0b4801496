/*
 * Updates TradeChartActivity's current-price label from trade pushes. Only the first entry of a
 * non-empty batch is used, coloured with the rise colour for a "buy" trade and with the fall
 * colour for any other type.
 */
package com.dorsadex.exchange.module.trade.activity;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.TradePush;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;

import java.util.List;

class TradeChartPushListener implements DataListener<List<TradePush>> {
    final TradeChartActivity activity;

    TradeChartPushListener(final TradeChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(List<TradePush> newData, boolean isHistory) {
        // The null check on the price view skips pushes that arrive while the view isn't bound.
        if (!CommonUtils.isEmpty(newData) && activity.mTvCurrentPrice != null) {
            TradePush data = newData.get(0);
            int color = this.activity.fallColor;
            if ("buy".equals(data.getType())) {
                color = this.activity.riseColor;
            }
            activity.mTvCurrentPrice.setTextColor(color);
            activity.updateCurrentPrice(data.getPrice());
        }
    }
}
