/*
 * Drives the send-code button of an InputTimerItemView from countdown events: disabled with a
 * seconds label while counting, and re-enabled with a resend label at the end.
 */
package com.dorsadex.exchange.module.global.widget;

import com.dorsadex.core.timer.CountdownListener;
import com.dorsadex.exchange.R;

import java.util.Locale;

class InputTimerItemListener implements CountdownListener {

    final InputTimerItemView itemView;

    InputTimerItemListener(InputTimerItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onStart() {
        itemView.sendCodeTv.setEnabled(false);
        itemView.focusAndShowKeyboard();
    }

    @Override
    public void onTick(int sec) {
        // Shows the remaining seconds with an s suffix, so 30 becomes "30s".
        itemView.sendCodeTv.setText(String.format(Locale.getDefault(),"%ds",sec));
    }

    @Override
    public void onFinish() {
        itemView.sendCodeTv.setEnabled(true);
        itemView.sendCodeTv.setText(R.string.abcc_re_send_code);
    }
}
