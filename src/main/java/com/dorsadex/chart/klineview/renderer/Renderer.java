package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.renderer2.BaseRenderer;

/**
 * A chart layer. Implementations set their chart, paints and bounds in bindChart and dereference
 * them in the other methods, so bindChart must run before computePoints, draw or drawOverlay.
 */
public interface Renderer {
    /**
     * Prepare renderer for drawing to the chart bounds
     *
     * @param bounds the assigned draw bounds for this renderer
     * @param chart  the chart
     */
    void bindChart(RectF bounds, BaseRenderer chart);

    /**
     * Calculate the points required by the renderer for one entry of the
     * chart data within the viewport.
     *
     * @param startPoint the first chart index visible in the viewport
     * @param endPoint   the index after the last one visible in the viewport
     * @param newEntry   the index of the entry to compute points for
     */
    void computePoints(int startPoint, int endPoint, int newEntry);

    /**
     * Draw the chart data to the canvas
     *
     * @param canvas   the canvas to draw to
     * @param minValue minimum
     * @param maxValue the maximum value on the Y axis
     */
    void draw(Canvas canvas, int startIndex, int endIndex, float minValue,
              float maxValue);

    /**
     * Draw extra capabilities over the chart
     *
     * @param canvas the canvas to draw to
     */
    void drawOverlay(Canvas canvas);
}
