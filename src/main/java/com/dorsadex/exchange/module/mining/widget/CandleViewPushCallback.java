/*
 * Applies each mining push to a CandleView: stores the server's current date, rebuilds the bars
 * from the pushed blocks, then reports the fourth block and the current selection to the listener
 * if one is set.
 */
package com.dorsadex.exchange.module.mining.widget;

import com.dorsadex.exchange.module.bean.MiningPowerPush;

class CandleViewPushCallback implements com.dorsadex.exchange.callback.Callback<MiningPowerPush> {
    final CandleView candleView;

    CandleViewPushCallback(CandleView candleView) {
        this.candleView = candleView;
    }

    @Override
    public void onResult(MiningPowerPush miningPush) {
        // Set before setBlocks so a first-time onSelectDate call receives this push's date.
        candleView.currentDateService = miningPush.getCurrent_profit().getCurrent_date();
        candleView.setBlocks(miningPush.getComputing_power().getBlocks());
        if (null != candleView.selectListener){
            candleView.selectListener.onSelect(
                    miningPush.getComputing_power().getBlocks().get(3),
                    candleView.selectIndex);
        }
    }

}
