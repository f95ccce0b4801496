/*
 * Receives the platform-profit page response for MiningIncomeFragment: a success hands the page
 * and data to the fragment, and either outcome ends the income adapter's load-more state.
 */
package com.dorsadex.exchange.module.mining.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.MiningData;

class IncomeDataCallback implements ResponseCallback<MiningData> {
    final MiningIncomeFragment fragment;
    final int page;

    IncomeDataCallback(MiningIncomeFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(MiningData miningData) {
        fragment.onDataLoaded(page, miningData);
        fragment.incomeAdapter.loadMoreComplete();
    }

    @Override
    public void onError(ReqError reqError) {
        // currentPage is not advanced on failure, so the next load-more asks for this same page
        // again.
        fragment.incomeAdapter.loadMoreComplete();
    }
}
