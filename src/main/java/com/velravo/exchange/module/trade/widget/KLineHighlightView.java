package com.velravo.exchange.module.trade.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravo.exchange.lib.util.DateFormatter;
import com.velravo.exchange.lib.util.DecimalFormats;
import com.velravo.exchange.lib.util.NumberUtils;
import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.d.a;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Shorter form of KLineDetailHighlightView with the same price, volume and gain fields but no
 * moving averages, its own layout and a different date text.
 */
public class KLineHighlightView extends RelativeLayout {

    @BindView(R.id.rn)
    TextView mTvOpen;
    @BindView(R.id.oh)
    TextView mTvClose;
    @BindView(R.id.py)
    TextView mTvHigh;
    @BindView(R.id.qq)
    TextView mTvLow;
    @BindView(R.id.ot)
    TextView mTvDate;
    @BindView(R.id.ps)
    TextView mTvGains;
    @BindView(R.id.pq)
    TextView mTvFund;

    private DecimalFormat priceFormat = DecimalFormats.create(8);
    private DecimalFormat volumeFormat = DecimalFormats.create(4);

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
        // Layout ew must contain all seven ids bound below, each as a TextView.
        LayoutInflater.from(context).inflate(R.layout.ew, this, true);
        ButterKnife.bind(this, this);
    }

    public void updateHighlight(a selectedItem) {
        mTvOpen.setText(priceFormat.format(selectedItem.e()));
        mTvClose.setText(priceFormat.format(selectedItem.h()));
        mTvHigh.setText(priceFormat.format(selectedItem.f()));
        mTvLow.setText(priceFormat.format(selectedItem.g()));
        mTvFund.setText(volumeFormat.format(selectedItem.i()));

        // The date is joined as year.month.day, then a space and the time. Only the day and the
        // time are taken from j().
        String year = DateFormatter.getYear();
        String month = DateFormatter.getMonth();
        String day = DateFormatter.getDay(selectedItem.j());
        String date = year + "." + month + "." + day;
        String time = DateFormatter.formatTime(selectedItem.j());
        mTvDate.setText(date + " " + time);

        // Same gain rule as the detail view: (close - open) / open times 100 with two decimals,
        // and exactly zero shown as "0%".
        String open = String.valueOf(selectedItem.e());
        String close = String.valueOf(selectedItem.h());
        // (close - open) / open
        double gains = NumberUtils.divide(NumberUtils.subtract(close, open), open);
        String ret = 0.0 == gains ? "0%" : String.format(Locale.getDefault(), "%.2f%%", gains * 100);
        mTvGains.setText(ret);

    }
}
