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
 * Shows one selected chart item: the open, close, high and low fields, the volume field, three
 * moving-average fields, the item's time and the percentage change from open to close.
 */
public class KLineDetailHighlightView extends RelativeLayout {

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
    @BindView(R.id.qu)
    TextView mTvMa7;
    @BindView(R.id.qs)
    TextView mTvMa25;
    @BindView(R.id.qw)
    TextView mTvMa99;

    /**
     * These defaults stay in use until setFormats supplies other formats.
     */
    private DecimalFormat priceFormat = DecimalFormats.create(8);
    private DecimalFormat volumeFormat = DecimalFormats.create(4);

    /**
     * A null argument keeps the current format, so either format can be replaced on its own.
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
        // The layout must be attached before binding, because ButterKnife looks up every bound id
        // inside it and throws if one is missing.
        LayoutInflater.from(context).inflate(R.layout.ev, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * Every field is rewritten on each call, so nothing from the previous item remains on screen.
     */
    public void updateHighlight(a selectedItem) {
        mTvOpen.setText(priceFormat.format(selectedItem.e()));
        mTvClose.setText(priceFormat.format(selectedItem.h()));
        mTvHigh.setText(priceFormat.format(selectedItem.f()));
        mTvLow.setText(priceFormat.format(selectedItem.g()));
        mTvFund.setText(volumeFormat.format(selectedItem.i()));
        mTvMa7.setText(priceFormat.format(selectedItem.k()));
        mTvMa25.setText(priceFormat.format(selectedItem.l()));
        mTvMa99.setText(priceFormat.format(selectedItem.m()));

        String time = DateFormatter.formatDateTime(selectedItem.j());
        mTvDate.setText(time);

        // The gain is e() and h() as strings through NumberUtils. For example, 100 and 105 give
        // 0.05, shown as "5.00%". Exactly zero shows "0%" rather than "0.00%".
        String open = String.valueOf(selectedItem.e());
        String close = String.valueOf(selectedItem.h());
        // (close - open) / open
        double gains = NumberUtils.divide(NumberUtils.subtract(close, open), open);
        // Locale.getDefault picks the decimal separator, so some locales show "5,00%".
        String ret = 0.0 == gains ? "0%" : String.format(Locale.getDefault(), "%.2f%%", gains * 100);
        mTvGains.setText(ret);

    }


}
