/*
 * Draws a crosshair through the chart's touch point while a touch is active, clipped to the
 * bounds. bindChart sets up the line paint and passes the same bounds and chart to each child
 * overlay. drawOverlay lets every child draw at the touch position first, so the two crosshair
 * lines end up on top. draw and computePoints do nothing.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.overlay.ChartOverlay;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;

import java.util.ArrayList;
import java.util.List;

public class CrossHairRenderer implements Renderer {

    Paint linePaint;
    protected final RectF bounds = new RectF();
    protected BaseRenderer chart;
    /**
     * Overlays that share this renderer's bounds; each one is prepared in bindChart and drawn in
     * drawOverlay with the touch x and y.
     */
    private final List<ChartOverlay> children = new ArrayList<>();

    @Override
    public void bindChart(RectF bounds, BaseRenderer chart) {
        this.chart = chart;

        ChartStyle style = chart.getMarker();
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        linePaint.setStrokeWidth(style.getGridWidth());
        linePaint.setColor(style.getHighlightColor());

        this.bounds.set(bounds);

        if(children.size() > 0) {
            for(ChartOverlay child : children) {
                child.prepare(this.bounds, this.chart);
            }
        }
    }

    @Override
    public void computePoints(int startPoint, int endPoint, int newEntry) {

    }

    @Override
    public void draw(Canvas canvas, int startIdx, int endIdx, float minValue,
                     float maxValue) {}

    @Override
    public void drawOverlay(Canvas canvas) {
        if (chart.isTouchActive()) {
            // point[0] is the touch x and point[1] is the touch y, both passed straight to
            // drawLine as canvas coordinates.
            float[] point = chart.getTouchPoint();

            canvas.save();
            canvas.clipRect(bounds);

            if(children.size() > 0) {
                for(ChartOverlay child : children) {
                    child.drawOverlay(canvas, point[0], point[1]);
                }
            }

            canvas.drawLine(point[0], bounds.top, point[0], bounds.bottom,
                    linePaint);
            canvas.drawLine(bounds.left, point[1], bounds.right, point[1],
                    linePaint);
            canvas.restore();
        }
    }
}
