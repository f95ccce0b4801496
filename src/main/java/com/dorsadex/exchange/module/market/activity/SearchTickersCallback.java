/*
 * Receives the search history loaded from the cache and shows it on the search screen. The list
 * becomes historyTickers, the history labels appear only when it has entries, and the result rows
 * are replaced with it.
 */
package com.dorsadex.exchange.module.market.activity;

import android.view.View;

import com.dorsadex.core.cache.ResultCallback;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.module.bean.Tickers;

import java.util.ArrayList;

class SearchTickersCallback implements ResultCallback<ArrayList<Tickers>> {

    final MarketSearchActivity activity;

    SearchTickersCallback(MarketSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<Tickers> value) {
        activity.historyTickers = value;
        if (!CommonUtils.isEmpty(activity.historyTickers)) {
            activity.clearTv.setVisibility(View.VISIBLE);
            activity.historyTv.setVisibility(View.VISIBLE);
        } else {
            activity.clearTv.setVisibility(View.GONE);
            activity.historyTv.setVisibility(View.GONE);
        }
        activity.resultAdapter.replaceData(value);
    }
}
