/*
 * A LinearLayout row that inflates its layout into itself and looks up the left label, the country
 * image and the divider. It then reads the label text and an optional left icon from the
 * InputItemView styleable and applies them to the left TextView. Callers reach the label and the
 * country image through the two getters. setOnTextChangedListener only stores the listener it is
 * given.
 */
package com.dorsadex.exchange.module.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsadex.exchange.R;

public class InputCountryItemView extends LinearLayout {

    private final TextView leftTv;
    private final ImageView countryIv;
    private final View divider;

    public InputCountryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_7f0c01bf, this, true);

        leftTv = findViewById(R.id.item_left);
        countryIv = findViewById(R.id.item_phone_country);
        divider = findViewById(R.id.divider_input);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.InputItemView);
        if (attributes != null) {
            // Both branches set the text, so a missing attribute passes null, which the TextView
            // shows as empty.
            String leftStr = attributes.getString(R.styleable.InputItemView_input_left_text);
            if (!TextUtils.isEmpty(leftStr)) {
                leftTv.setText(leftStr);
            } else {
                leftTv.setText(leftStr);
            }
            // -1 is the fallback for a missing attribute. A real drawable id is drawn on the
            // label's left side at its intrinsic size, with no drawable on the other three sides.
            int pos = attributes.getResourceId(R.styleable.InputItemView_input_left_icon, -1);
            if (pos != -1) {
                leftTv.setCompoundDrawablesWithIntrinsicBounds(pos, 0, 0, 0);
            }

            TextUtils.isEmpty(leftStr);

            // Returns the TypedArray to the shared pool; it must not be read after this point.
            attributes.recycle();
        }

        init();
    }

    /**
     * 获取国家视图
     *
     * @return countryIv
     */
    public ImageView getCountryIv() {
        return countryIv;
    }

    /**
     * 获取左侧文字视图
     *
     * @return leftTv
     */
    public TextView getLeftTv() {
        return leftTv;
    }

    // 文本改变的监听器
    private OnCountryTextChangedListener textChangedListener;

    /**
     * 设置文本改变监听器
     *
     * @param listener 监听器
     */
    public void setOnTextChangedListener(OnCountryTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    private void init() {
    }

    public void setErrorText(String errText) {
    }

    /**
     * 文本改变监听器接口
     */
    public interface OnCountryTextChangedListener {
    }
}
