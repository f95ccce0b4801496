/*
 * A custom layout that shows a coin, its amount and valuation, and the share one part makes of a
 * total as a whole percent. It inflates its own layout into itself and binds its views in the
 * constructor, so setData can be called on any instance once it is constructed.
 */
package com.velravo.exchange.module.mining.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.exchange.R;

import java.math.BigDecimal;
import java.util.Locale;

public class PercentView extends RelativeLayout {


    @BindView(R.id.ry)
    TextView mTvPercent;

    @BindView(R.id.oj)
    TextView mTvCoin;

    @BindView(R.id.nd)
    TextView mTvAmount;

    @BindView(R.id.tn)
    TextView mTvValuation;

    public PercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eq, this, true);
        ButterKnife.bind(this, this);
    }

    public void setData(PercentData data) {
        mTvCoin.setText(data.getCoin().toUpperCase());
        mTvAmount.setText(data.getAmount());
        // Spaces are stripped from the valuation, which is shown after a slash.
        mTvValuation.setText(" /" + data.getValuation().replace(" ", ""));

        try {
            BigDecimal percent = data.getPart().multiply(new BigDecimal(100));
            // Rounds to a whole number using half-down, so part 1 of total 8 is 12.5 and shows 12,
            // while part 1 of 3 shows 33.
            int result = percent.divide(data.getTotal(), 0, BigDecimal.ROUND_HALF_DOWN).intValue();
            mTvPercent.setText(String.format(Locale.getDefault(), "%d%%", result));
        } catch (Exception e) {
            mTvPercent.setText("0%");
        }
    }
}
