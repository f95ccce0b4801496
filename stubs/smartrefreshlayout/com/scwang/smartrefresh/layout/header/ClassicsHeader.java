/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (library not served): the text header
 * shown above the content while it is pulled down and refreshed. Its words are the public static
 * strings, which the app sets from its own resources.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends LinearLayout {
    public static String REFRESH_HEADER_PULLING;
    public static String REFRESH_HEADER_RELEASE;
    public static String REFRESH_HEADER_REFRESHING;
    public static String REFRESH_HEADER_UPDATE;
    public static String REFRESH_HEADER_FINISH;
    public static String REFRESH_HEADER_FAILED;
    public static String REFRESH_HEADER_SECONDARY;

    public static final int STATE_PULLING = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;

    private final TextView titleText;
    private final TextView updateText;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Only the two texts are built here, with no arrow or progress image as in the library's
        // header.
        titleText = new TextView(context);
        updateText = new TextView(context);
        updateText.setVisibility(GONE);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(updateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE:
                titleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case STATE_REFRESHING:
                titleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            default:
                titleText.setText(REFRESH_HEADER_PULLING);
                break;
        }
    }

    public void onFinish(boolean success) {
        titleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
            updateText.setText(REFRESH_HEADER_UPDATE == null ? time : REFRESH_HEADER_UPDATE + " " + time);
            updateText.setVisibility(VISIBLE);
        }
    }
}
