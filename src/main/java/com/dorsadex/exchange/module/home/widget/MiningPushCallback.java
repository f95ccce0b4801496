/*
 * Handles mining push results for the assets card, acting only once MiningSummaryCallback has
 * stored a summary and set the card's collapsed flag.
 */
package com.dorsadex.exchange.module.home.widget;

import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.MiningPush;

class MiningPushCallback implements Callback<MiningPush> {
    final MyAssetsCardLayout layout;

    MiningPushCallback(MyAssetsCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResult(MiningPush data) {
        // Both conditions come from MiningSummaryCallback.onSuccess; before it runs, pushes are
        // ignored.
        if (layout.miningSummary != null && layout.cardCollapsed) {
            data.getCurrent_profit().getBeu();
        }
    }
}
