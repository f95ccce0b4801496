/*
 * Renders one day of mining income per row, with fixed slots for BTC, ETH and USDT, an optional AT
 * slot, and the day's total valued in USD. convert walks the day's items once, filling the
 * matching slot and adding amount times USD price to a running total. Afterwards it gives any
 * fixed slot that got no item a zero amount.
 */
package com.dorsadex.exchange.module.mining.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.mining.DailyIncome;
import com.dorsadex.exchange.module.mining.IncomeItem;
import com.dorsadex.exchange.module.mining.widget.DividentView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;

public class IncomeAdapter extends BaseQuickAdapter<DailyIncome, BaseViewHolder> {
    public IncomeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DailyIncome item) {
        DividentView btc = (DividentView) helper.getView(R.id.mining_income_btc);
        DividentView eth = (DividentView) helper.getView(R.id.mining_income_eth);
        DividentView usdt = (DividentView) helper.getView(R.id.mining_income_usdt);
        DividentView at = (DividentView) helper.getView(R.id.mining_income_at);
        // AT is hidden first on every bind because rows are recycled. It becomes visible only if
        // this day has an AT item, and unlike the other three slots it gets no zero fallback.
        at.setVisibility(View.GONE);
        boolean isReceivedBTC = false;
        boolean isReceivedETH = false;
        boolean isReceivedUSDT = false;
        BigDecimal total = BigDecimal.ZERO;
        for (IncomeItem item2 : item.getItems()) {
            // Every item adds to the total, including currencies that have no slot. For example,
            // if getUsdPrice gives 2 for eth and the amount is 3, the total grows by 6.
            total = total.add(CurrencyValuation.getUsdPrice(item2.getCurrency()).multiply(NumberParser.parseDecimal(item2.getAmount())));
            switch (item2.getCurrency()) {
                case "btc":
                    isReceivedBTC = true;
                    // Only the BTC slot receives the day's date; the other slots get an empty
                    // string in that position.
                    btc.setData(item.getDate(), item2.getCurrency(), item2.getAmount());
                    break;
                case "eth":
                    isReceivedETH = true;
                    eth.setData("", item2.getCurrency(), item2.getAmount());
                    break;
                case "usdt":
                    isReceivedUSDT = true;
                    usdt.setData("", item2.getCurrency(), item2.getAmount());
                    break;
                case "at":
                    at.setVisibility(View.VISIBLE);
                    at.setData("", item2.getCurrency(), item2.getAmount());
                    break;
            }
        }
        helper.setText(R.id.cumulative_income_amount, CurrencyValuation.formatPrice(total));
        if (!isReceivedBTC) {
            btc.setData(item.getDate(), "BTC", "0");
        }
        if (!isReceivedETH) {
            eth.setData("", "ETH", "0");
        }
        if (!isReceivedUSDT) {
            usdt.setData("", "USDT", "0");
        }
    }
}
