/*
 * Inflates a title/value row into this RelativeLayout and fills it from XML attributes: an
 * optional title, a start icon and a value text, each applied only when set. Callers update the
 * value afterwards through getMineItemRTv.
 */
package com.dorsadex.exchange.module.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.app.MarketDataManager;

public class SettingItemView extends RelativeLayout {

    private final TextView mineItemRTv;

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this, true);
        TextView titleTv = (TextView) findViewById(R.id.mine_item_cv);
        mineItemRTv = (TextView) findViewById(R.id.mine_item_rtv);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        if (ta != null) {
            boolean isRussian = MarketDataManager.getInstance().isRussian();
            // In Russian mode the title shrinks to 14 scaled pixels, the unit setTextSize(float)
            // uses.
            if (isRussian) {
                titleTv.setTextSize(14);
            }

            String title = ta.getString(R.styleable.SettingItemView_mine_item_title);
            if (!TextUtils.isEmpty(title)) {
                titleTv.setText(title);
            }
            // -1 is the 'not set' default, so only a real resource id sets a left drawable. The
            // other three sides stay empty (0).
            int startResId = ta.getResourceId(R.styleable.SettingItemView_mine_item_icon, -1);
            if (startResId != -1) {
                titleTv.setCompoundDrawablesWithIntrinsicBounds(
                        startResId, 0, 0, 0);
            }
            String value = ta.getString(R.styleable.SettingItemView_mine_item_value);
            if (!TextUtils.isEmpty(value)) {
                mineItemRTv.setText(value);
            }
            // Recycle only after every attribute is read; the TypedArray must not be used
            // afterwards.
            ta.recycle();
        }
    }

    public TextView getMineItemRTv() {
        return mineItemRTv;
    }
}
