/*
 * An InputFilter that keeps an inserted chunk only when the whole chunk matches the regex and
 * otherwise drops it. Example: with the pattern [0-9]*, typing 7 is kept, but pasting 7a is
 * rejected in full.
 */
package com.dorsadex.exchange.module.global.widget;

import android.text.InputFilter;
import android.text.Spanned;

class RegexInputFilter implements InputFilter {
    final InputItemView itemView;
    final String regex;

    RegexInputFilter(InputItemView itemView, String regex) {
        this.itemView = itemView;
        this.regex = regex;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty String source is returned at once without consulting the regex.
        if (source.equals("")) {
            return source;
        }
        if (source.toString().matches(regex)) {
            return source;
        }
        return "";
    }
}
