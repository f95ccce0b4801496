/*
 * A row view that inflates its own layout into itself and fills a left label, a left icon and a
 * right label from XML attributes. It then hands out the right and right-bottom text views so
 * callers can change them at runtime.
 */
package com.velravo.exchange.module.mine.widget;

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

public class MineLineItemView extends RelativeLayout {
    TextView mTvRight;

    TextView mTvRightBottom;

    public MineLineItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so this RelativeLayout becomes the parent, and the findViewById
        // calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.f3, this, true);
        // The left view is kept only as a local, so after construction it can only be set through
        // the attributes.
        TextView mTvLeft = (TextView) findViewById(R.id.r8);
         mTvRight = (TextView) findViewById(R.id.r_);
        mTvRightBottom = (TextView) findViewById(R.id.r9);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.Styleable.MineLineItemView);
        if (ta != null) {
            // index 1: left text
            String leftTv = ta.getString(1);
            if (!TextUtils.isEmpty(leftTv)){
                mTvLeft.setText(leftTv);
            }

            // index 0: left drawable
            int drawableRes = ta.getResourceId(0, -1);
            // -1 is the fallback for an absent attribute, so the icon is set only when one was
            // supplied. It goes in the left slot, with no top, right or bottom drawable.
            if (drawableRes != -1) {
                mTvLeft.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0,0,0);
            }

            // index 2: right text
            String rightTv = ta.getString(2);
            if (!TextUtils.isEmpty(rightTv)){
                mTvRight.setText(rightTv);
            }

            // Recycled after all three reads; the TypedArray must not be read after this.
            ta.recycle();
        }
    }

    public TextView getMineItemRBTv() {
        return mTvRightBottom;
    }

    public TextView getMineItemRTv() {
        return mTvRight;
    }
}
