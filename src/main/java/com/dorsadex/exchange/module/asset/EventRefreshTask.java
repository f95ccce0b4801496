/*
 * Recomputes every cached asset's valuation on a background executor, then posts notifyListeners
 * to the UI thread so listeners run on the main thread. TickerRefreshListener submits it, and
 * notification happens even when the list is empty.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.core.thread.DelayUtil;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.Asset;

class EventRefreshTask implements Runnable {

    final TickerRefreshListener listener;

    EventRefreshTask(TickerRefreshListener l) {
        listener = l;
    }

    @Override
    public void run() {
        if(!CommonUtils.isEmpty(listener.manager.assets)) {
            synchronized (this) {
                for(Asset asset: listener.manager.assets) {
                    listener.manager.updateValuation(asset);
                }
            }
        }

        DelayUtil.runOnUiThread(() -> listener.manager.notifyListeners());
    }
}
