/*
 * Relays every chart event to whatever listener is currently stored in the layout's kLineHandler
 * field, so callers can set, swap or clear that listener without rebinding the chart. Each of the
 * six callbacks passes its arguments through unchanged and does nothing while the field is null,
 * which makes events that arrive before a handler is set, or after it is cleared, harmless.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.view.MotionEvent;

import com.dorsadex.chart.klineview.KLineListener;
import com.dorsadex.chart.klineview.entity.KLineEntry;

class KLineHandlerForwarder implements KLineListener {
    final CustomKLineLayout layout;

    KLineHandlerForwarder(CustomKLineLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEntrySelected(KLineEntry entry, int position, float x, float y) {
        // The field is read on every event rather than captured at construction, so a later
        // assignment takes effect at once.
        if (layout.kLineHandler != null) {
            layout.kLineHandler.onEntrySelected(entry, position, x, y);
        }
    }

    @Override
    public void onTouchDown(MotionEvent event, float x, float y) {
        if (layout.kLineHandler != null) {
            layout.kLineHandler.onTouchDown(event, x, y);
        }
    }

    @Override
    public void onTouchUp(MotionEvent event, float x, float y) {
        if (layout.kLineHandler != null) {
            layout.kLineHandler.onTouchUp(event, x, y);
        }
    }

    @Override
    public void onSelectionCleared() {
        if (layout.kLineHandler != null) {
            layout.kLineHandler.onSelectionCleared();
        }
    }

    @Override
    public void onScrollStart() {
        if (layout.kLineHandler != null) {
            layout.kLineHandler.onScrollStart();
        }
    }

    @Override
    public void onScrollEnd() {
        if (layout.kLineHandler != null) {
            layout.kLineHandler.onScrollEnd();
        }
    }
}
