/*
 * Builds a one-line row from the view_line_item_mine layout, where XML attributes set a title and
 * start icon on the left text and a value on the right-top text. The two right-hand texts stay
 * reachable through getters so callers can update them later; the right-bottom text is never
 * filled from attributes.
 */
package com.dorsadex.exchange.module.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsadex.exchange.R;

public class MineLineItemView extends RelativeLayout {
    final TextView mineItemRTv;
    final TextView mineItemRBTv;

    public TextView getMineItemRBTv() {
        return this.mineItemRBTv;
    }

    public TextView getMineItemRTv() {
        return this.mineItemRTv;
    }

    public MineLineItemView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // attachToRoot is true, so the layout's children become children of this RelativeLayout
        // and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_line_item_mine, this, true);
        TextView textView = (TextView) findViewById(R.id.mine_item_lt_tv);
        this.mineItemRTv = (TextView) findViewById(R.id.mine_item_rt_tv);
        this.mineItemRBTv = (TextView) findViewById(R.id.mine_item_rb_tv);
        // The icon and the title go to the left text, the value to the right-top text.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MineLineItemView);
        if (obtainStyledAttributes != null) {
            String string = obtainStyledAttributes.getString(R.styleable.MineLineItemView_mine_item_title);
            // A missing or empty title keeps whatever text the layout already holds; the value
            // below follows the same rule.
            if (!TextUtils.isEmpty(string)) {
                textView.setText(string);
            }
            // -1 marks an absent icon; any other id is drawn at the start of the left text at the
            // drawable's own size.
            int resourceId = obtainStyledAttributes.getResourceId(R.styleable.MineLineItemView_mine_item_icon, -1);
            if (resourceId != -1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
            }
            String string2 = obtainStyledAttributes.getString(R.styleable.MineLineItemView_mine_item_value);
            if (!TextUtils.isEmpty(string2)) {
                this.mineItemRTv.setText(string2);
            }
            // Returns the TypedArray to the system pool once all three attributes have been read.
            obtainStyledAttributes.recycle();
        }
    }
}
