/*
 * Relays chart gestures from the K-line view to KLineChartFragment. Selecting an entry shows its
 * highlight, and clearing the selection dismisses the fragment's popup and sets the field to null.
 * Raw touch callbacks are ignored.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.MotionEvent;

import com.dorsadex.chart.klineview.KLineListener;
import com.dorsadex.chart.klineview.entity.KLineEntry;

class KLineChartListener implements KLineListener {
    final KLineChartFragment fragment;

    KLineChartListener(KLineChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEntrySelected(KLineEntry kLineEntry, int i, float x, float y) {
        fragment.showHighlight(kLineEntry);
    }

    @Override
    public void onSelectionCleared() {
        // The null check covers a selection cleared while no popup is showing. Nulling the field
        // afterwards keeps a second clear from dismissing it again.
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
            fragment.popupWindow = null;
        }
    }

    @Override
    public void onTouchCancel() {

    }

    @Override
    public void onTouchDown(MotionEvent motionEvent, float x, float y) {

    }

    @Override
    public void onTouchMove(MotionEvent motionEvent, float x, float y) {

    }

    @Override
    public void onTouchUp() {

    }
}
