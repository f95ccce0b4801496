package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.dorsadex.exchange.R;

/**
 * Row of 25 / 50 / 75 / 100 % buttons for the order amount. A tap marks that button and reports
 * its percent; reset clears the mark.
 */
public class OrderPercentView extends LinearLayout {

    /**
     * Told the percent (25, 50, 75 or 100) of the button tapped.
     */
    public interface PercentListener {
        void onPercentSelected(int percent);
    }

    TextView mTvPercent25;
    TextView mTvPercent50;
    TextView mTvPercent75;
    TextView mTvPercent100;

    private PercentListener listener;

    public OrderPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order_percent, this, true);
        ButterKnife.bind(this, this);
    }

    public void setListener(PercentListener listener) {
        this.listener = listener;
    }

    public void onPercent25Click() {
        select(mTvPercent25, 25);
    }

    public void onPercent50Click() {
        select(mTvPercent50, 50);
    }

    public void onPercent75Click() {
        select(mTvPercent75, 75);
    }

    public void onPercent100Click() {
        select(mTvPercent100, 100);
    }

    private void select(TextView view, int percent) {
        reset();
        view.setSelected(true);
        if (listener != null) {
            listener.onPercentSelected(percent);
        }
    }

    /**
     * Unmarks every button; the listener is not told.
     */
    public void reset() {
        mTvPercent25.setSelected(false);
        mTvPercent50.setSelected(false);
        mTvPercent75.setSelected(false);
        mTvPercent100.setSelected(false);
    }
}
