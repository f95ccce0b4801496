/*
 * Defines an overlay that is first given a rectangle and renderer through prepare, then painted
 * onto a canvas through drawOverlay.
 */
package com.dorsadex.chart.klineview.overlay;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.renderer2.BaseRenderer;

public interface ChartOverlay {

    void prepare(RectF rect, BaseRenderer renderer);

    void drawOverlay(Canvas canvas, float angle, float value);
}
