/*
 * Shows a mining summary in the award fragment: the total mined amount goes into the total text,
 * then the whole summary is passed to showSummary. Errors are ignored.
 */
package com.dorsadex.exchange.module.home.fragment;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.module.bean.MiningSummary;

class MiningCallback implements ResponseCallback<MiningSummary> {
    final MyAssetsAwardFragment fragment;

    MiningCallback(MyAssetsAwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MiningSummary data) {
        // An exception while reading the nested amount, such as a null part of the summary, is
        // swallowed so showSummary still runs.
        try {
            String totalMiningCount = data.getProfits().getTotal_at().getAmount();
            fragment.mTvTotalMining.setText(totalMiningCount);
        } catch (Exception ignored) {
        }
        fragment.showSummary(data);

    }

    @Override
    public void onError(ReqError error) {

    }
}
