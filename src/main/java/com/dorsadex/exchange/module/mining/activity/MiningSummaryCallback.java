/*
 * Handles the mining summary response for the mining income screen. It stores the summary on the
 * activity, shows the total and frozen amounts, and shows or hides the frozen container. It then
 * sets frozenLoaded and calls updateSummaryViews. The push callback reads the stored summary and
 * the flag.
 */
package com.dorsadex.exchange.module.mining.activity;

import android.view.View;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.module.bean.MiningSummary;

class MiningSummaryCallback implements ResponseCallback<MiningSummary> {

    final MiningIncomeActivity activity;

    MiningSummaryCallback(MiningIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MiningSummary summary) {
        activity.summary = summary;

        // If any nested part is missing and reading it throws, the error is swallowed and the
        // total label keeps its previous text.
        try {
            String at = summary.getProfits().getTotal_at().getAmount();
            activity.mTvTotalMining.setText(at);
        } catch (Exception ignore) {
        }

        // If reading or parsing the frozen amount throws, frozenAt stays 0, so the container below
        // is hidden.
        float frozenAt = 0;
        try {
            String at = summary.getProfits().getFrozen_at().getAmount();
            frozenAt = NumberParser.toFloat(at);
            activity.mTvFrozen.setText(at);
        } catch (Exception ignore) {
        }

        if (0 == frozenAt) {
            activity.mVLockContainer.setVisibility(View.GONE);
        } else {
            activity.mVLockContainer.setVisibility(View.VISIBLE);
        }

        // This flag is set before updateSummaryViews runs. From then on, pushes recompute today's
        // value using this summary.
        activity.frozenLoaded = true;
        activity.updateSummaryViews(summary);
    }

    @Override
    public void onError(ReqError error) {
    }
}
