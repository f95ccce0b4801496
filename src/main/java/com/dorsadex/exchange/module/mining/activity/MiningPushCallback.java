/*
 * Recomputes today's mining valuation on the mining income screen whenever a mining push arrives.
 * It scales each coin amount in the pushed current profit by at_ratio, taken from the last loaded
 * summary, and formats each result with the activity's decimalFormat. It then sums them with
 * sumBeuValue and shows the formatted total. It relies on the summary callback having run first,
 * since it reads activity.summary and frozenLoaded.
 */
package com.dorsadex.exchange.module.mining.activity;

import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.callback.Callback;
import com.dorsadex.exchange.module.bean.MiningBeu;
import com.dorsadex.exchange.module.bean.MiningPush;
import com.dorsadex.exchange.module.currency.CurrencyValuation;

import java.math.BigDecimal;

class MiningPushCallback implements Callback<MiningPush> {

    final MiningIncomeActivity activity;

    MiningPushCallback(MiningIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MiningPush result) {
        // Pushes that arrive before the summary request has succeeded are dropped, because
        // at_ratio comes from the summary.
        if (null == activity.summary || !activity.frozenLoaded) {
            return;
        }

        MiningBeu todayMiningQuota = result.getCurrent_profit().getBeu();

        // This view field is null after the binding is unbound, so the update is skipped in that
        // case.
        if (activity.mTodayValuation != null) {
            MiningBeu sum = new MiningBeu();
            // For example, an at_ratio of 0.5 and a pushed btc of 2 store 1 as btc in sum. Every
            // coin, trx included, is scaled the same way.
            BigDecimal atRatio = NumberParser.toBigDecimal(activity.summary.getProfits().getAt_ratio());
            BigDecimal atBTC = atRatio.multiply(NumberParser.toBigDecimal(todayMiningQuota.getBtc()));
            BigDecimal atETH = atRatio.multiply(NumberParser.toBigDecimal(todayMiningQuota.getEth()));
            BigDecimal atUSDT = atRatio.multiply(NumberParser.toBigDecimal(todayMiningQuota.getUsdt()));
            BigDecimal atAT = atRatio.multiply(NumberParser.toBigDecimal(todayMiningQuota.getAt()));
            BigDecimal atTRX = atRatio.multiply(NumberParser.toBigDecimal(todayMiningQuota.getTrx()));
            // The products are stored back as strings formatted with decimalFormat. This means
            // sumBeuValue works on the formatted values, not the raw products.
            sum.setBtc(NumberFormatUtils.format(atBTC, activity.decimalFormat));
            sum.setEth(NumberFormatUtils.format(atETH, activity.decimalFormat));
            sum.setUsdt(NumberFormatUtils.format(atUSDT, activity.decimalFormat));
            sum.setAt(NumberFormatUtils.format(atAT, activity.decimalFormat));
            sum.setTrx(NumberFormatUtils.format(atTRX, activity.decimalFormat));
            BigDecimal todayTotalAmount = activity.sumBeuValue(sum);
            String value = CurrencyValuation.formatPrice(todayTotalAmount);
            activity.mTodayValuation.setText(value);
        }
    }
}
