/*
 * A settings row that inflates its own layout into itself and fills it from XML attributes. The
 * left text view gets a title and an optional start icon, and the right text view gets an optional
 * info text. getMineItemRTv hands out that right view so callers can change it later.
 */
package com.velravo.exchange.module.setting.widget;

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

public class SettingItemView extends RelativeLayout {

    TextView mineItemRTv;

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.f8, this, true);
        TextView mineITemLTv = (TextView) findViewById(R.id.r8);
        mineItemRTv = (TextView) findViewById(R.id.r_);

        // Indices 0, 1 and 2 are read as the icon resource, the title and the right text. Each is
        // applied only when present, so an empty string or a missing icon (default -1) keeps what
        // the layout defines.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.TitleBarStyleable.SettingItemView);
        if (null != typedArray) {
            String iconTitle = typedArray.getString(1);
            if (!TextUtils.isEmpty(iconTitle)) {
                mineITemLTv.setText(iconTitle);
            }
            int iconResId = typedArray.getResourceId(0, -1);
            if (iconResId != -1) {
                mineITemLTv.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
            }
            String rightInfo = typedArray.getString(2);
            if (!TextUtils.isEmpty(rightInfo)) {
                mineItemRTv.setText(rightInfo);
            }
            typedArray.recycle();
        }
    }

    public TextView getMineItemRTv() {
        return mineItemRTv;
    }
}
