/*
 * Pairs a display string with the string resource id it was loaded from, and builds a fixed list
 * of such options from the app's resources. Each option carries both the localized text for
 * display and the id, which does not change with the locale.
 */
package com.dorsadex.exchange.module.market;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import com.dorsadex.exchange.R;

public class LabelOption {

    /**
     * Text resolved when the option was built; it does not follow a later locale change, while
     * resId stays valid.
     */
    private final String text;
    private final int resId;

    public LabelOption(final String text, final int resId) {
        this.text = text;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }

    /**
     * Builds a new list of twelve options in a fixed order, resolving each text through the given
     * context's resources at call time. Calling it again after a locale change yields freshly
     * localized text. A null context fails on the first getResources call.
     */
    public static List<LabelOption> createLabels(final Context context) {
        final List<LabelOption> items = new ArrayList<>();
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101d2), R.string.string_7f1101d2));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101ce), R.string.string_7f1101ce));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101d1), R.string.string_7f1101d1));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101cf), R.string.string_7f1101cf));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101d0), R.string.string_7f1101d0));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101c6), R.string.string_7f1101c6));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101c8), R.string.string_7f1101c8));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101c9), R.string.string_7f1101c9));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101ca), R.string.string_7f1101ca));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101c7), R.string.string_7f1101c7));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101cb), R.string.string_7f1101cb));
        items.add(new LabelOption(context.getResources().getString(R.string.string_7f1101d3), R.string.string_7f1101d3));
        return items;
    }
}
