/*
 * Passes each K-line data update from the market-feed cache to KLineChartFragment.updateEntrySet
 * and forwards the refresh flag unchanged.
 */
package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;

class KLineSelectionCallback implements DataListener<KLineData> {
    final KLineChartFragment fragment;

    KLineSelectionCallback(KLineChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(KLineData kLineData, boolean refresh) {
        fragment.updateEntrySet(kLineData, refresh);
    }
}
