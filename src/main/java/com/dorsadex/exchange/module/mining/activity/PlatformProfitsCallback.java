/*
 * Shows the platform's yesterday and total profit on the earnings screen. The activity's
 * calculateTotalValuation converts each profit's coin amounts to USD. The result is formatted with
 * CurrencyValuation.formatPrice, then styled by SpanUtils.createValueSpan with title and hint
 * colors at 16sp before being set on the label.
 */
package com.dorsadex.exchange.module.mining.activity;

import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.bean.MiningProfits;

import java.math.BigDecimal;

class PlatformProfitsCallback implements ResponseCallback<MiningProfits> {

    final PlatformEarningsActivity activity;

    PlatformProfitsCallback(PlatformEarningsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MiningProfits result) {
        // This reads activity.context, which initData sets before subscribeData queues this
        // request.
        BigDecimal totalValuation = activity.calculateTotalValuation(result.getYesterday_profit().getBeu());
        String value = CurrencyValuation.formatPrice(totalValuation);
        activity.mAwardYesterdayTv.setText(SpanUtils.createValueSpan(activity.context, value, R.color.ab_font_title_normal, R.dimen.font16_sp, R.color.ab_font_hints, R.dimen.font16_sp));

        // Same steps as above, applied to the accumulated profit rather than yesterday's.
        BigDecimal totalValuation2 = activity.calculateTotalValuation(result.getTotal_profit().getBeu());
        String value2 = CurrencyValuation.formatPrice(totalValuation2);
        activity.mAwardAccumulativeTv.setText(SpanUtils.createValueSpan(activity.context, value2, R.color.ab_font_title_normal, R.dimen.font16_sp, R.color.ab_font_hints, R.dimen.font16_sp));
    }

    /**
     * Failures are ignored, and both labels are left untouched.
     */
    @Override
    public void onError(ReqError error) {
    }
}
