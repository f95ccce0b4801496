/*
 * Drives the mining card's countdown text from a CountDownTimer, formatting each tick through the
 * card and calling its startCountDown when the period ends, which can begin a new countdown.
 */
package com.dorsadex.exchange.module.home.widget;

import android.os.CountDownTimer;

class MiningCountDownTimer extends CountDownTimer {
    final PlatformMiningCardLayout layout;

    MiningCountDownTimer(PlatformMiningCardLayout layout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.layout = layout;
    }

    @Override
    public void onFinish() {
        // Cancel before calling back so this timer sends no more ticks while startCountDown sets
        // up the next period.
        this.cancel();
        layout.startCountDown();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        layout.mTimeCountDownTv.setText(layout.formatCountDown(millisUntilFinished));
    }

}
