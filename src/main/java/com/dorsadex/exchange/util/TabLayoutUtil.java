/*
 * Resizes each tab of a TabLayout to its text width and centres it in half the layout's width. The
 * work is posted so it runs after layout, and each tab's text view is reached by reflection.
 */
package com.dorsadex.exchange.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public abstract class TabLayoutUtil {
    public static void adjustTabWidths(TabLayout tabLayout) {
        tabLayout.post(() -> {
            try {

                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                int tabLayoutWidth = tabLayout.getWidth();

                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);

                    // the tab's text view is only reachable through reflection
                    Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                    mTextViewField.setAccessible(true);
                    TextView mTextView = (TextView) mTextViewField.get(tabView);

                    int minWidth;
                    tabView.setPadding(0, 0, 0, 0);
                    int textViewWidth = mTextView.getWidth();
                    if (textViewWidth == 0) {
                        mTextView.measure(0, 0);
                        textViewWidth = mTextView.getMeasuredWidth();
                    }
                    minWidth = textViewWidth;

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    layoutParams1.width = minWidth;

                    // Each tab fills half the layout. For width 1080 and text 200, each margin is
                    // (540 - 200) / 2 = 170, and 170 + 200 + 170 = 540. Text wider than half gives
                    // negative margins.
                    layoutParams1.leftMargin = (tabLayoutWidth / 2 - minWidth) / 2;
                    layoutParams1.rightMargin = (tabLayoutWidth / 2 - minWidth) / 2;
                    tabView.setLayoutParams(layoutParams1);

                    tabView.invalidate();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }
}
