package com.dorsadex.exchange.module.safe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Security-centre row with a switch at its end. The layouts that use it set no attributes and
 * there is no row layout, so the switch is added here rather than inflated; SafeCenterActivity
 * drives it through getSwitchButton().
 */
public class SafeItemView extends RelativeLayout {
    SwitchButton switchButton;

    public SafeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        switchButton = new SwitchButton(context);
        switchButton.setId(View.generateViewId());
        LayoutParams switchParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switchParams.addRule(ALIGN_PARENT_END);
        switchParams.addRule(CENTER_VERTICAL);
        addView(switchButton, switchParams);
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }
}
