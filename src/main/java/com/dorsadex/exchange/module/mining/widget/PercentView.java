/*
 * Compound view that inflates the option board layout into itself and binds four text views, of
 * which only the percent is written here. setPercent shows an integer with a percent sign using
 * default-locale digits, so 42 becomes "42%".
 */
package com.dorsadex.exchange.module.mining.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.exchange.R;

import java.util.Locale;

public class PercentView extends RelativeLayout {

    @BindView(R.id.tvPercent)
    TextView mTvPercent;
    @BindView(R.id.tvCoin)
    TextView mTvCoin;
    @BindView(R.id.tvAmount)
    TextView mTvAmount;
    @BindView(R.id.tvValuation)
    TextView mTvValuation;


    public PercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_option_board_form, this, true);
        ButterKnife.bind(this, this);
    }

    public void setPercent(int percent) {
        // The field is null after unbind, so this check skips the update once the bindings are
        // cleared.
        if (mTvPercent != null) {
            mTvPercent.setText(String.format(Locale.getDefault(), "%d%%", percent));
        }
    }

}
