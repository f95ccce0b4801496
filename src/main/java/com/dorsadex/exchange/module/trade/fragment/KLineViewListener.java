/*
 * Connects the chart widget's callbacks to the fragment. Touch and selection events are ignored,
 * while both reload and retry requests ask the fragment's klineView to reload.
 */
package com.dorsadex.exchange.module.trade.fragment;

import android.view.MotionEvent;

import com.dorsadex.chart.klineview.KLineListener;
import com.dorsadex.chart.klineview.entity.KLineEntry;

class KLineViewListener implements KLineListener {
    final ChartForKlineFragment fragment;

    KLineViewListener(ChartForKlineFragment target) {
        fragment = target;
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onTouchDown(MotionEvent event, float x, float y) {
    }

    @Override
    public void onEntrySelected(KLineEntry entry, int position, float x, float y) {
    }

    @Override
    public void onTouchUp(MotionEvent event, float x, float y) {
    }

    /**
     * Reload and retry share one path, so a failed load is retried exactly like a manual reload.
     */
    @Override
    public void onReload() {
        fragment.klineView.reload();
    }

    @Override
    public void onRetry() {
        fragment.klineView.reload();
    }
}
