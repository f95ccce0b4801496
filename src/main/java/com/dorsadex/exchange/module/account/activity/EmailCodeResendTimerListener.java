/*
 * Renders resendTv while a resend countdown runs. The control is disabled at start. Each tick
 * rewrites it as the grey prefix, a line break, then the suffix followed by the remaining time. At
 * the end it is re-enabled, and the resend tip string replaces the suffix and the timer.
 */
package com.dorsadex.exchange.module.account.activity;

import android.text.Html;

import com.dorsadex.core.timer.CountdownListener;
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.exchange.R;

import java.util.Locale;

class EmailCodeResendTimerListener implements CountdownListener {
    final EmailCodeInputActivity activity;
    final String prefix;
    final String suffix;

    EmailCodeResendTimerListener(EmailCodeInputActivity activity, String prefix, String suffix) {
        this.activity = activity;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public void onStart() {
        this.activity.resendTv.setEnabled(false);
    }

    @Override
    public void onTick(int i) {
        // DateFormats.formatSeconds turns the tick value i into the displayed time. %2$s is the
        // literal "<br>", which Html.fromHtml renders as a line break.
        this.activity.resendTv.setText(Html.fromHtml(
                String.format(Locale.getDefault(),
                        "<font color='#97A5B3'>%1$s</font> %2$s <font color='#BBBBBB'>%3$s</font> %4$s",
                        this.prefix, "<br>", this.suffix, DateFormats.formatSeconds(i))));
    }

    @Override
    public void onFinish() {
        this.activity.resendTv.setEnabled(true);
        // After the countdown, %3$s holds the resend tip, and no time value is appended.
        this.activity.resendTv.setText(Html.fromHtml(
                String.format(Locale.getDefault(),
                        "<font color='#97A5B3'>%1$s</font> %2$s <font color='#BBBBBB'>%3$s</font>",
                        this.prefix, "<br>", activity.getString(R.string.email_code_resend_tip))));
    }
}
