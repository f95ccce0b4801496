/*
 * Binds each AT holding reward record into a list row showing a short date, the dividend per 1000
 * AT as a formatted currency amount, and the day's dividend ratio followed by a percent sign.
 * BaseQuickAdapter calls convert once per row, with that row's holder and record.
 */
package com.dorsadex.exchange.module.mining.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.dorsadex.core.util.DateFormats;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.AtHoldingMiningRewardsInfo;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AtHoldingRewardsAdapter extends BaseQuickAdapter<AtHoldingMiningRewardsInfo, BaseViewHolder> {
    public AtHoldingRewardsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AtHoldingMiningRewardsInfo item) {
        String time = DateFormats.reformat(DateFormats.reformat(item.getTime(), "yyyy-MM-dd"), "MM.dd");
        TextView txtTime = helper.getView(R.id.msg_tv_title);
        txtTime.setText(time);
        TextView txtAmount = helper.getView(R.id.msg_text_dividend);
        // The dividend text is parsed to BigDecimal first, so the currency formatting works on a
        // number rather than on the raw string.
        txtAmount.setText(CurrencyValuation.formatAmount(NumberParser.toBigDecimal(item.getDividend_per_1000at())));

        TextView stageText = helper.getView(R.id.stage_text);
        stageText.setText(item.getAt_dividend_ratio_day() + "%");

    }
}
