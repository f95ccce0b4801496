/*
 * Handles the mining summary response for the assets card. On success it stores the summary on the
 * card and sets the collapsed flag that MiningPushCallback checks. It then shows yesterday's
 * profit, converted and formatted, or a masked string when funds are hidden.
 */
package com.dorsadex.exchange.module.home.widget;

import android.text.TextUtils;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.bean.MiningBeu;
import com.dorsadex.exchange.module.bean.MiningSummary;
import com.dorsadex.exchange.prefs.AppPrefs;

import java.math.BigDecimal;

class MiningSummaryCallback implements ResponseCallback<MiningSummary> {
    final MyAssetsCardLayout layout;

    MiningSummaryCallback(MyAssetsCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(MiningSummary data) {
        // Store the summary before setting the flag so a push arriving later sees both set
        // together.
        layout.miningSummary = data;
        layout.cardCollapsed = true;

        // When nothing has been distributed, yesterdayValue keeps whatever the card held before
        // and is shown as it is.
        if (!TextUtils.isEmpty(layout.miningSummary.getProfits().getDistributed())) {
            MiningBeu beu = layout.miningSummary.getProfits().getYesterday_profit().getBeu();
            BigDecimal latestValue = layout.calculateTotalValue(beu);
            layout.yesterdayValue = CurrencyValuation.formatPrice(latestValue);
        }
        // Hidden funds show a fixed string resource in place of the amount, even when a value was
        // computed above.
        if (AppPrefs.isFoundsHide()) {
            layout.mYesterdayValuation.setText(R.string.string_7f110162);
        } else {
            layout.mYesterdayValuation.setText(SpanUtils.highlightText(layout.context, layout.yesterdayValue, R.color.color_7f0601b7, R.dimen.dimen_7f0702b7, R.color.color_7f0601b7, R.dimen.dimen_7f0702bb));
        }

    }

    /**
     * Failures leave the stored summary, the flag and the text unchanged.
     */
    @Override
    public void onError(ReqError error) {

    }
}
