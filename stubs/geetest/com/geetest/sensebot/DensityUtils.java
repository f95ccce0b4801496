/*
 * Stand-in for the Geetest sensebot SDK's DensityUtils (not served): the dp-to-pixel conversion
 * that the SDK's GT3View calls.
 */
package com.geetest.sensebot;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
