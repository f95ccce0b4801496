package com.dorsadex.chart.klineview;

import com.dorsadex.chart.klineview.entity.KLineEntry;

/**
 * Told when the highlighted entry of an {@link InteractiveKLineView} changes: true with the entry
 * while a selection is shown, false with null once it is cleared.
 */
public interface KLineCallback {
    void onHighlightChanged(boolean highlighted, KLineEntry entry);
}
