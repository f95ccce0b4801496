package com.velravo.exchange.module.safe.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravo.exchange.StyleAttrs;
import com.dorsadex.exchange.R;
import com.kyleduo.switchbutton.SwitchButton;

public class SafeItemView extends RelativeLayout {
    SwitchButton switchButton;

    public SafeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.f5, this, true);
        TextView titleView = (TextView) this.findViewById(R.id.sg);
        switchButton = (SwitchButton) this.findViewById(R.id.m_);
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleAttrs.TitleBarStyleable.SafeItemView);
        if (arr != null) {
            // Attribute indices: 0 = icon, 1 = title, 2 = initial switch state
            String title = arr.getString(1);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            int icon = arr.getResourceId(0, -1);
            if (icon != -1) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
            boolean openState = arr.getBoolean(2, false);
            switchButton.setChecked(openState);
            arr.recycle();
        }
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }
}
