/*
 * Shows one chart entry's open, close, high, low, volume, time and change percentage. The
 * constructor inflates and binds the seven fields. setFormats optionally replaces the price and
 * volume formats used by later show calls, and show rewrites every field from the entry it is
 * given.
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

public class KLineHighlightView extends RelativeLayout {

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
     * These defaults are used until setFormats replaces them. The price format covers open, close,
     * high and low, and the volume format covers volume.
     */
    private DecimalFormat priceFormat = NumberFormatUtils.createDecimalFormat(8);
    private DecimalFormat volumeFormat = NumberFormatUtils.createDecimalFormat(4);

    /**
     * Passing null for either argument leaves that format unchanged.
     */
    public void setFormats(DecimalFormat priceFormat, DecimalFormat volumeFormat) {
        if (priceFormat != null) {
            this.priceFormat = priceFormat;
        }
        if (volumeFormat != null) {
            this.volumeFormat = volumeFormat;
        }
    }

    public KLineHighlightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain all seven ids bound below, each as a TextView.
        LayoutInflater.from(context).inflate(R.layout.view_kline_highlight, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * The item must be non-null. Every field is overwritten, so no value from an earlier item
     * remains.
     */
    public void show(KLineEntry selectedItem) {
        mTvOpen.setText(priceFormat.format(selectedItem.getOpen()));
        mTvClose.setText(priceFormat.format(selectedItem.getClose()));
        mTvHigh.setText(priceFormat.format(selectedItem.getHigh()));
        mTvLow.setText(priceFormat.format(selectedItem.getLow()));
        mTvFund.setText(volumeFormat.format(selectedItem.getVolume()));

        mTvDate.setText(TimeFormatter.formatDateTime(selectedItem.getTimestamp()));

        // For example, open 200 and close 190 give (190 − 200) / 200 = −0.05, which is shown as
        // "-5.00%".
        String open = String.valueOf(selectedItem.getOpen());
        String close = String.valueOf(selectedItem.getClose());
        double gains = DecimalUtils.divide(DecimalUtils.subtractString(close, open), open);
        // An exact zero shows "0%". Any other value gets two decimals in the device locale.
        String ret = 0.0 == gains ? "0%" : String.format(Locale.getDefault(), "%.2f%%", gains * 100);
        mTvGains.setText(ret);
    }
}
