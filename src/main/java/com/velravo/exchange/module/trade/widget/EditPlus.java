package com.velravo.exchange.module.trade.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.exchange.R;

public class EditPlus extends LinearLayout {
    @BindView(R.id.c8)
    ImageButton mBtnDecrease;
    @BindView(R.id.ce)
    ImageButton mBtnIncrease;
    @BindView(R.id.eo)
    EditText mEditInput;

    /**
     * Only setValue and the two buttons change this. Text typed into mEditInput is never parsed
     * back, so getValue can differ from what is shown.
     */
    private float value;

    @OnClick({R.id.ce})
    public void onIncreaseClick(View view) {
        // Starting from 0, one tap shows "1.0E-6", because float-to-string uses scientific
        // notation below 0.001.
        value += 0.000001F;
        mEditInput.setText(String.valueOf(value));
    }

    @OnClick({R.id.c8})
    public void onDecreaseClick(View view) {
        // There is no lower bound, so repeated taps go below zero.
        value -= 0.000001F;
        mEditInput.setText(String.valueOf(value));
    }

    public void setValue(float value) {
        this.value = value;
        mEditInput.setText(String.valueOf(this.value));
    }

    public float getValue() {
        return value;
    }

    protected EditPlus() {
        super(null);
    }
}
