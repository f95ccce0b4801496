package com.dorsadex.exchange.module.home.widget;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.bean.MiningBeu;
import com.dorsadex.exchange.module.bean.MiningSummary;
import com.dorsadex.exchange.prefs.AppPrefs;

import java.math.BigDecimal;

/**
 * Fills the summary on MyAssetsCardLayout and marks the card collapsed.
 */
class MiningSummaryCallback implements ResponseCallback<MiningSummary> {
    final MyAssetsCardLayout layout;

    MiningSummaryCallback(MyAssetsCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(MiningSummary data) {
        layout.miningSummary = data;
        layout.cardCollapsed = true;

        // yesterdayValue is recalculated only when distributed is non-empty. Otherwise the
        // previous value is shown again.
        if (!TextUtils.isEmpty(layout.miningSummary.getProfits().getDistributed())) {
            MiningBeu beu = layout.miningSummary.getProfits().getYesterday_profit().getBeu();
            BigDecimal latestValue = layout.calculateTotalValue(beu);
            layout.yesterdayValue = CurrencyValuation.formatPrice(latestValue);
        }
        // When funds are hidden, a fixed string replaces the amount.
        if (AppPrefs.isFoundsHide()) {
            layout.mYesterdayValuation.setText(2131820898);
        } else {
            layout.mYesterdayValuation.setText(SpanUtils.highlightText(layout.context, layout.yesterdayValue, 2131100087, 2131165879, 2131100087, 2131165883));
        }

    }

    /**
     * Errors leave the card unchanged.
     */
    @Override
    public void onError(ReqError error) {

    }
}
