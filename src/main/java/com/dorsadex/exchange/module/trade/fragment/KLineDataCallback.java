/*
 * Takes chart data pushes and redraws the fragment's K-line view, then refreshes the
 * moving-average and parameter labels from the newest bar.
 */
package com.dorsadex.exchange.module.trade.fragment;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.exchange.module.market.feed.cache.DataListener;

import java.util.List;

class KLineDataCallback implements DataListener<KLineData> {
    final ChartForKlineFragment fragment;

    KLineDataCallback(ChartForKlineFragment target) {
        fragment = target;
    }

    @Override
    public void onUpdate(KLineData data, boolean reset) {
        // Does nothing while the layout is not set or no data came in.
        if (fragment.mkLineLayout != null && data != null) {
            fragment.mkLineLayout.getKLineView().setEntrySet(data);
            // Passes refresh(true) only on the first push after the kline type changes. For
            // example, going from type 1 to 4 gives true, and a second push for type 4 gives
            // false.
            boolean tabChanged = fragment.lastSelectedIndex != fragment.klineType;
            fragment.lastSelectedIndex = fragment.klineType;
            fragment.mkLineLayout.getKLineView().refresh(tabChanged);

            List<KLineEntry> entryList = data.getEntries();
            // Reads the final entry as the newest bar, so data must hold at least one entry.
            KLineEntry lastEntry = entryList.get(entryList.size() - 1);
            fragment.updateMaText(lastEntry);
            fragment.updateParamText(lastEntry);
        }
    }
}
