package com.dorsadex.exchange.module.kyc.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dorsadex.exchange.module.global.widget.InputItemView;

/**
 * Labelled KYC input row. It is the shared input row under the name the KYC layouts use:
 * getEditText, setErrorText and setOnTextChangedListener (with KYCItemView.OnTextChangedListener)
 * all come from InputItemView.
 */
public class KYCItemView extends InputItemView {

    public KYCItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
