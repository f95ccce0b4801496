/*
 * Counts down to a mining block's end for the candle listener, writing the formatted remaining
 * time into the card's countdown text each tick and calling the card's startCountDown when time
 * runs out.
 */
package com.dorsadex.exchange.module.home.widget;

import android.os.CountDownTimer;

class BlockCountDownTimer extends CountDownTimer {
    final PlatformCandleListener owner;

    BlockCountDownTimer(PlatformCandleListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // The card's startCountDown is reached through the listener's layout, so this timer never
        // holds the card itself.
        cancel();
        owner.layout.startCountDown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.layout.mTimeCountDownTv.setText(owner.layout.formatCountDown(millisUntilFinished));
    }
}
