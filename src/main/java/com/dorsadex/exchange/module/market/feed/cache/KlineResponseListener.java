/*
 * Loads the candle history from REST into the KlineSource and sets the timing fields that gate
 * later trade pushes. It then computes indicators and notifies with snapshot true.
 */
package com.dorsadex.exchange.module.market.feed.cache;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.CommonUtils;

import java.util.List;

class KlineResponseListener implements ResponseCallback<List<Double[]>> {

    final KlineSource owner;

    KlineResponseListener(KlineSource owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<Double[]> model) {
        // An empty response keeps any earlier data. On a fresh source klineData stays null, so
        // trade pushes are ignored.
        if (CommonUtils.isEmpty(model)) {
            return;
        }

        KLineData data = new KLineData();

        for (Double[] item : model) {
            // Each row is [time, open, high, low, close, volume], matching KLineEntry's argument
            // order as used in KlineSource's merge.
            KLineEntry e = new KLineEntry(
                    item[1].floatValue(),
                    item[2].floatValue(),
                    item[3].floatValue(),
                    item[4].floatValue(),
                    item[5].floatValue(),
                    item[0].longValue());
            data.addEntry(e);
        }

        // 记录最后一个数据点的时间，用于屏蔽过时的推送
        this.owner.lastTime = data.getEntries().get(data.getEntries().size()-1).getTimestamp();

        // 计算当前周期的结束时间
        this.owner.periodEnd = this.owner.lastTime + this.owner.periodMinutes * 60 * 1000;

        // data and klineData point to the same object, so later trade merges into klineData are
        // what listeners receive.
        this.owner.klineData = data;
        this.owner.data = this.owner.klineData;

        // 计算K线图指标
        this.owner.klineData.calculate();

        this.owner.notifyListeners(true);
    }

    @Override
    public void onError(ReqError error) {
    }
}
