package com.dorsadex.chart.klineview;

import android.view.MotionEvent;

import com.dorsadex.chart.klineview.entity.KLineEntry;

/**
 * Events of an {@link InteractiveKLineView}. Every method has an empty default, so a listener
 * overrides only what it needs.
 */
public interface KLineListener {

    /**
     * A long press or a drag after it selected the entry at position; x and y are the touch point.
     */
    default void onEntrySelected(KLineEntry entry, int position, float x, float y) {
    }

    /**
     * The selection was cleared by a tap.
     */
    default void onSelectionCleared() {
    }

    default void onTouchDown(MotionEvent event, float x, float y) {
    }

    default void onTouchMove(MotionEvent event, float x, float y) {
    }

    default void onTouchUp(MotionEvent event, float x, float y) {
    }

    /**
     * The finger went up, after {@link #onTouchUp(MotionEvent, float, float)}.
     */
    default void onTouchUp() {
    }

    default void onTouchCancel() {
    }

    default void onScrollStart() {
    }

    default void onScrollEnd() {
    }

    /**
     * The chart was scrolled against an edge whose refresh is enabled.
     */
    default void onReload() {
    }

    /**
     * The chart has no entries and was tapped.
     */
    default void onRetry() {
    }
}
