package com.dorsadex.exchange.uiLib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorsadex.exchange.R;

/**
 * Screen title bar: a left (back) button, a centred title and a right button. The three children
 * carry the ids R.id.title_bar_left, R.id.title_bar_title and R.id.title_bar_right and are bound
 * into the fields below by CustomTitleBar_ViewBinding. The left button reads "Back"; the title and
 * the right button's word come from the layout's title_bar_title and title_bar_right_text.
 */
public class CustomTitleBar extends RelativeLayout {

    Button titleBarLeftBtn;
    Button titleBarRightBtn;
    TextView titleBarTitle;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        Button left = new Button(context);
        left.setId(R.id.title_bar_left);
        left.setBackgroundColor(Color.TRANSPARENT);
        left.setAllCaps(false);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_START);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        TextView title = new TextView(context);
        title.setId(R.id.title_bar_title);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);

        Button right = new Button(context);
        right.setId(R.id.title_bar_right);
        right.setBackgroundColor(Color.TRANSPARENT);
        right.setAllCaps(false);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        left.setText(R.string.title_bar_back);
        title.setText(ta.getString(R.styleable.CustomTitleBar_title_bar_title));
        right.setText(ta.getString(R.styleable.CustomTitleBar_title_bar_right_text));
        ta.recycle();

        ButterKnife.bind(this);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Button getTitleBarLeftBtn() {
        return titleBarLeftBtn;
    }

    public Button getTitleBarRightBtn() {
        return titleBarRightBtn;
    }

    public void setTitle(CharSequence title) {
        titleBarTitle.setText(title);
    }

    /**
     * The screens put their title on the left (back) button (AssetDetailActivity sets its text),
     * so the title click is the left button's click; DeactivateAccountActivity closes on it.
     */
    public void setTitleClickListener(View.OnClickListener listener) {
        titleBarLeftBtn.setOnClickListener(listener);
    }
}
