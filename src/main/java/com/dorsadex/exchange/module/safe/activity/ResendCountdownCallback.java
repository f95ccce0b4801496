/*
 * Drives VerifyEmailCodeActivity's resend label from a countdown. On start the label is disabled,
 * each tick shows the account, a line break, the hint and the remaining time, and on finish it is
 * enabled again with the resend-now text.
 */
package com.dorsadex.exchange.module.safe.activity;

import android.text.Html;

import com.dorsadex.core.timer.CountdownListener;
import com.dorsadex.core.util.DateFormats;
import com.dorsadex.exchange.R;

import java.util.Locale;

class ResendCountdownCallback implements CountdownListener {
    final VerifyEmailCodeActivity activity;
    final String account;
    final String countdownHint;

    ResendCountdownCallback(VerifyEmailCodeActivity activity, String account, String countdownHint) {
        this.activity = activity;
        this.account = account;
        this.countdownHint = countdownHint;
    }

    @Override
    public void onStart() {
        activity.resendTv.setEnabled(false);
    }

    @Override
    public void onFinish() {
        activity.resendTv.setEnabled(true);
        // "<br>" is passed as a format argument, so after Html.fromHtml the account sits on the
        // first line and the resend text on the second.
        String resendText = String.format(Locale.getDefault(),
                "<font color='#97A5B3'>%s</font> %s <font color='#BBBBBB'>%s</font>",
                account, "<br>", activity.getString(R.string.resend_now));
        activity.resendTv.setText(Html.fromHtml(resendText));
    }

    @Override
    public void onTick(int seconds) {
        // Rebuilt on every tick from the same account and hint; only the time formatted by
        // DateFormats.formatCountdown changes.
        String countdownText = String.format(Locale.getDefault(),
                "<font color='#97A5B3'>%s</font> %s <font color='#BBBBBB'>%s</font> %s",
                account, "<br>", countdownHint, DateFormats.formatCountdown(seconds));
        activity.resendTv.setText(Html.fromHtml(countdownText));
    }
}
