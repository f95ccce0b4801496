package com.dorsadex.exchange.module.market;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a display string with the string resource id it was read from, so callers can keep the id
 * while showing the text.
 */
public class LabelOption {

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
     * Builds a new list on every call, in the fixed order below. Text is resolved through the
     * given context, so it follows that context's resources and locale.
     */
    public static List<LabelOption> createLabels(final Context context) {
        final List<LabelOption> items = new ArrayList<>();
        items.add(new LabelOption(context.getResources().getString(2131821010), 2131821010));
        items.add(new LabelOption(context.getResources().getString(2131821006), 2131821006));
        items.add(new LabelOption(context.getResources().getString(2131821009), 2131821009));
        items.add(new LabelOption(context.getResources().getString(2131821007), 2131821007));
        items.add(new LabelOption(context.getResources().getString(2131821008), 2131821008));
        items.add(new LabelOption(context.getResources().getString(2131820998), 2131820998));
        items.add(new LabelOption(context.getResources().getString(2131821000), 2131821000));
        items.add(new LabelOption(context.getResources().getString(2131821001), 2131821001));
        items.add(new LabelOption(context.getResources().getString(2131821002), 2131821002));
        items.add(new LabelOption(context.getResources().getString(2131820999), 2131820999));
        items.add(new LabelOption(context.getResources().getString(2131821003), 2131821003));
        items.add(new LabelOption(context.getResources().getString(2131821011), 2131821011));
        return items;
    }
}
