/*
 * Compound row that inflates the dividend item layout into itself, binds its date, currency and
 * amount text views, and fills them through setData. The currency code is shown upper-cased, so
 * callers may pass any case, but it must not be null.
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

public class DividentView extends RelativeLayout {

    @BindView(R.id.tvDate)
    TextView mTvDate;
    @BindView(R.id.tvCurrency)
    TextView mTvCurrency;
    @BindView(R.id.tvAmount)
    TextView mTvAmount;

    public DividentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this view before
        // ButterKnife looks them up in it.
        LayoutInflater.from(context).inflate(R.layout.item_mining_dividents, this, true);
        ButterKnife.bind(this, this);
    }

    public void setData(String date, String currency, String amount) {
        mTvDate.setText(date);
        mTvCurrency.setText(currency.toUpperCase());
        mTvAmount.setText(amount);
    }
}
