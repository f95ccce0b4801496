/*
 * Reacts to candle selections on the platform mining card. A bar selection places the arrow under
 * the bar and shows its value and per-height ratio. A date selection shows the value and starts a
 * one-second BlockCountDownTimer toward the block's end. Position 3 selects which detail row is
 * visible.
 */
package com.dorsadex.exchange.module.home.widget;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.dorsadex.core.util.SpanUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.MiningBlock;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.module.mining.widget.CandleView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

class PlatformCandleListener implements CandleView.SelectCandleListener {
    final PlatformMiningCardLayout layout;

    PlatformCandleListener(PlatformMiningCardLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSelect(MiningBlock block, int position, int width, int barWidth,
                               int barSpacing, int space) {
        // The arrow width is stored on the card's mode field and used for both line widths below.
        layout.mode = layout.mArrowIv.getWidth();

        // Split the line around the arrow so it points at the selected bar
        int left = (barWidth + barSpacing) * position + (barWidth - layout.mode) / 2;
        // Continuing the example with width 300: right = 300 - 8 - 66 = 226, so the two lines and
        // the arrow fill the full width.
        int right = width - layout.mode - left;

        ViewGroup.LayoutParams layoutParams = layout.mLeftLine.getLayoutParams();
        layoutParams.width = left;
        layout.mLeftLine.setLayoutParams(layoutParams);

        layoutParams = layout.mRightLine.getLayoutParams();
        layoutParams.width = right;
        layout.mRightLine.setLayoutParams(layoutParams);


        String serviceCharge = CurrencyValuation.formatPrice(layout.calculateValue(block.getBeu()));
        layout.mServiceChargeTv.setText(SpanUtils.highlightText(layout.context, serviceCharge, R.color.color_7f0601b6, R.dimen.dimen_7f0702bf, R.color.color_7f060067, R.dimen.dimen_7f0702bf));

        BigDecimal serviceCharge_dec = layout.calculateValue(block.getBeu());
        // Value per block height, kept to 3 decimals with HALF_DOWN; a blockHeight of zero makes
        // divide throw ArithmeticException.
        BigDecimal currentRatio = serviceCharge_dec.divide(BigDecimal.valueOf(layout.blockHeight), 3, RoundingMode.HALF_DOWN);


        String currentRatioStr = CurrencyValuation.formatPrice(currentRatio);
        SpannableStringBuilder spannable = layout.highlightPrice(layout.context, currentRatioStr,
                R.color.color_7f0601b6, R.dimen.dimen_7f0702b8,
                R.color.color_7f060070, R.dimen.dimen_7f0702b8);
        layout.mMiningReleaseAtPercentTv.setText(spannable);
        // Position 3 shows the release-at row with this ratio and hides the cost row; every other
        // position does the opposite.
        if (position == 3) {
            layout.mMiningCostLl.setVisibility(View.GONE);
            layout.mMiningReleaseAtLl.setVisibility(View.VISIBLE);
        } else {
            layout.mMiningCostLl.setVisibility(View.VISIBLE);
            layout.mMiningReleaseAtLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectDate(MiningBlock block, Date date) {
        String serviceCharge = CurrencyValuation.formatPrice(layout.calculateValue(block.getBeu()));
        layout.mServiceChargeTv.setText(SpanUtils.highlightText(layout.context, serviceCharge, R.color.color_7f0601b6, R.dimen.dimen_7f0702bf, R.color.color_7f060067, R.dimen.dimen_7f0702bf));

        // No date means the countdown runs from the current time.
        if (date == null) {
            date = new Date();
        }
        // A block that has already ended gives a non-positive timeLeft, and CountDownTimer then
        // calls onFinish at once from start.
        long timeLeft = block.getEnd_date().getTime() - date.getTime();

        // Each call starts its own timer, which ticks every 1000 ms.
        new BlockCountDownTimer(this, timeLeft, 1000).start();
    }

    @Override
    public void onSelect(MiningBlock block, int pos) {
        // Only position 3 updates the service charge text here; other positions leave it
        // unchanged.
        if (pos == 3) {
            String serviceCharge = CurrencyValuation.formatPrice(layout.calculateValue(block.getBeu()));
            layout.mServiceChargeTv.setText(SpanUtils.highlightText(layout.context, serviceCharge, R.color.color_7f0601b6, R.dimen.dimen_7f0702bf, R.color.color_7f060067, R.dimen.dimen_7f0702bf));
        }
    }
}
