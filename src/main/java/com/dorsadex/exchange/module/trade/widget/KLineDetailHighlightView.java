/*
 * Fills a panel with the values of one chart entry. The constructor inflates the layout, and
 * ButterKnife then binds its ten TextViews. setFormats can swap the price or volume format, and
 * only later setData calls use the new one. setData rewrites every field. It picks the indicator
 * getters by mode and works out the change percentage with DecimalUtils string arithmetic on open
 * and close.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer.TimeFormatter;
import com.dorsadex.core.util.DecimalUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.exchange.R;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Shows one selected chart item: the open, close, high and low fields, the volume field, three
 * main-indicator fields, the item's time and the percentage change from open to close.
 */
public class KLineDetailHighlightView extends RelativeLayout {

    @BindView(R.id.tv_highlight_open)
    TextView mTvOpen;
    @BindView(R.id.tv_highlight_close)
    TextView mTvClose;
    @BindView(R.id.tv_highlight_high)
    TextView mTvHigh;
    @BindView(R.id.tv_highlight_low)
    TextView mTvLow;
    @BindView(R.id.tv_highlight_date)
    TextView mTvDate;
    @BindView(R.id.tv_highlight_gains)
    TextView mTvGains;
    @BindView(R.id.tv_highlight_fund)
    TextView mTvFund;
    /**
     * The three indicator fields keep MA names, but setData also fills them with EMA or BOLL
     * values, depending on its mode.
     */
    @BindView(R.id.tv_highlight_ma1)
    TextView mTvMa7;
    @BindView(R.id.tv_highlight_ma2)
    TextView mTvMa25;
    @BindView(R.id.tv_highlight_ma3)
    TextView mTvMa99;

    /**
     * These defaults stay in use until setFormats replaces them. The price format covers open,
     * close, high, low and the indicator fields; the volume format covers only the volume field.
     */
    private DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(8);
    private DecimalFormat volumeFormat = NumberFormatUtils.createDecimalFormat(4);

    /**
     * A null argument keeps the current format, so each format can be replaced on its own. Text
     * already on screen is not reformatted.
     */
    public void setFormats(DecimalFormat priceFormat, DecimalFormat volumeFormat) {
        if (priceFormat != null) {
            this.priceFormat = priceFormat;
        }
        if (volumeFormat != null) {
            this.volumeFormat = volumeFormat;
        }
    }

    public KLineDetailHighlightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation has to come before bind, because bind looks up the ids among the children that
        // were just attached to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_kline_detail_highlight, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Every field is rewritten on each call, so nothing from the previous item remains on screen.
     * mainIndicator picks the three indicator fields as ChartForKlineFragment numbers them: 0 MA,
     * 1 EMA, 2 BOLL.
     */
    public void setData(KLineEntry selectedItem, int mainIndicator) {
        mTvOpen.setText(priceFormat.format(selectedItem.getOpen()));
        mTvClose.setText(priceFormat.format(selectedItem.getClose()));
        mTvHigh.setText(priceFormat.format(selectedItem.getHigh()));
        mTvLow.setText(priceFormat.format(selectedItem.getLow()));
        mTvFund.setText(volumeFormat.format(selectedItem.getVolume()));
        // Any mode other than 1 or 2, including negative values, falls through to the MA branch.
        if (mainIndicator == 1) {
            mTvMa7.setText(priceFormat.format(selectedItem.getEma7()));
            mTvMa25.setText(priceFormat.format(selectedItem.getEma25()));
            mTvMa99.setText(priceFormat.format(selectedItem.getEma99()));
        } else if (mainIndicator == 2) {
            // BOLL fills the fields in the order middle, upper, lower, which is not the order of
            // increasing value.
            mTvMa7.setText(priceFormat.format(selectedItem.getBollMid()));
            mTvMa25.setText(priceFormat.format(selectedItem.getBollUpper()));
            mTvMa99.setText(priceFormat.format(selectedItem.getBollLower()));
        } else {
            mTvMa7.setText(priceFormat.format(selectedItem.getMa7()));
            mTvMa25.setText(priceFormat.format(selectedItem.getMa25()));
            mTvMa99.setText(priceFormat.format(selectedItem.getMa99()));
        }

        mTvDate.setText(TimeFormatter.formatDateTime(selectedItem.getTimestamp()));

        // For example, open 100 and close 105 give 0.05, shown as "5.00%". Exactly zero shows
        // "0%" rather than "0.00%".
        String open = String.valueOf(selectedItem.getOpen());
        String close = String.valueOf(selectedItem.getClose());
        // Open and close go through their String forms and DecimalUtils rather than plain double
        // subtraction and division.
        double gains = DecimalUtils.divide(DecimalUtils.subtractString(close, open), open);
        // The format uses the device locale, so the decimal separator can differ, for example
        // "5,00%".
        String ret = 0.0 == gains ? "0%" : String.format(Locale.getDefault(), "%.2f%%", gains * 100);
        mTvGains.setText(ret);
    }
}
