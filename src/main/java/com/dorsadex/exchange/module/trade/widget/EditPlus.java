package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Number input between a minus and a plus button. The buttons step the value by one unit of the
 * last decimal the precision allows (0.01 for two decimals) and write it back in that precision;
 * every change of the text is reported to the listener.
 */
public class EditPlus extends LinearLayout {
    @BindView(R.id.btn_edit_plus_decrease)
    ImageButton mBtnDecrease;
    @BindView(R.id.btn_edit_plus_increase)
    ImageButton mBtnIncrease;
    @BindView(R.id.et_edit_plus_input)
    EditText mEditInput;

    private DecimalFormat precision;
    private Runnable listener;

    public EditPlus(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_edit_plus, this, true);
        ButterKnife.bind(this, this);
        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.run();
                }
            }
        });
    }

    public void onIncreaseClick() {
        step(1);
    }

    /**
     * Stops at zero: the value never goes below it.
     */
    public void onDecreaseClick() {
        step(-1);
    }

    private void step(int direction) {
        int digits = precision == null ? 0 : precision.getMaximumFractionDigits();
        BigDecimal unit = BigDecimal.ONE.movePointLeft(digits);
        BigDecimal value = NumberParser.parseDecimal(getValue()).add(unit.multiply(BigDecimal.valueOf(direction)));
        if (value.signum() < 0) {
            value = BigDecimal.ZERO;
        }
        setText(precision == null ? value.toPlainString() : precision.format(value));
        mEditInput.setSelection(mEditInput.getText().length());
    }

    /**
     * The text as typed; empty when nothing is entered.
     */
    public String getValue() {
        return mEditInput.getText().toString();
    }

    public void setText(String text) {
        mEditInput.setText(text);
    }

    public void setHint(CharSequence hint) {
        mEditInput.setHint(hint);
    }

    /**
     * Called after every change of the text, typed or set.
     */
    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public void setPrecision(DecimalFormat precision) {
        this.precision = precision;
    }

    public EditText getEditInput() {
        return mEditInput;
    }
}
