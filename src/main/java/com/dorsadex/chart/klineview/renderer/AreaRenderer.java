/*
 * Draws a line through each entry's close price over the visible range, fills a translucent
 * gradient beneath it, and snaps the touch point onto that line. bindChart must run first, because
 * it stores the chart context and bounds and sets up the paints. computePoints takes one index at
 * a time and writes a four-float segment from that entry's close to the next entry's close, in
 * data units. draw then maps the shared points array to screen space in place, strokes the
 * segments and builds the fill path. While a touch is active, it also moves the touch point and
 * sets the selected index.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;

public class AreaRenderer implements Renderer {

    private final RectF bounds = new RectF();
    private Path fillPath = new Path();
    private Paint fillPaint;
    private Paint linePaint;
    /**
     * Holds four floats per index: the x and y of a segment's start, then of its end. It grows in
     * computePoints when (to - from) * 4 exceeds its length and never shrinks.
     */
    private float[] points = new float[4];
    private BaseRenderer chartContext;
    /**
     * Only the touch x is copied here and inverted to data space, so the chart's own touch point
     * array is left as it is until it is overwritten with the snapped position.
     */
    private final float[] scratchPoint = new float[2];

    @Override
    public void bindChart(RectF bounds, BaseRenderer chartView) {
        this.chartContext = chartView;
        ChartStyle marker = chartView.getMarker();
        // linePaint is created once and kept across rebinds, but its width and color are refreshed
        // from the style on every bind. fillPaint is recreated on each bind.
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.FILL);
        }
        linePaint.setStrokeWidth(marker.getCandleLineWidth());
        linePaint.setColor(marker.getTimeLineColor());
        this.bounds.set(bounds);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(marker.getTimeLineColor());
    }

    @Override
    public void computePoints(int from, int to, int index) {
        // Example: from = 10 and to = 15 need 20 floats. Indices 10 to 13 each write a segment at
        // offset (index - from) * 4, and index 14 writes nothing because it has no following
        // entry.
        int itemCount = (to - from) * 4;
        if (points.length < itemCount) {
            points = new float[itemCount];
        }
        KLineData data = chartContext.getData();
        KLineEntry entryX = data.getEntries().get(index);
        int realIndex = index - from;
        if (index < to - 1) {
            if (index == from) {
                points[realIndex * 4] = index;
            } else {
                points[realIndex * 4] = index + 1;
            }
            points[realIndex * 4 + 1] = entryX.getClose();
            points[realIndex * 4 + 2] = index + 2;
            KLineEntry entryY = data.getEntries().get(index + 1);
            points[realIndex * 4 + 3] = entryY.getClose();
        }
    }

    @Override
    public void draw(Canvas canvas, int from, int to, float minValue, float maxValue) {
        canvas.save();
        canvas.clipRect(bounds);
        // The points are converted in place, so the array holds screen coordinates from here on
        // and must be refilled by computePoints before the next draw.
        chartContext.mapPoints(points);
        int size = (to - from) * 4;
        if (size > 0) {
            canvas.drawLines(points, 0, size, linePaint);
        }
        // The fill needs at least two segments. With a single segment, only the line is stroked.
        if (size > 4) {
            drawFillArea(canvas, size);
        }
        if (chartContext.isTouchActive()) {
            KLineData data = chartContext.getData();
            int maxSize = data.getEntries().size() - 2;
            float[] touchPoint = chartContext.getTouchPoint();
            scratchPoint[0] = touchPoint[0];
            chartContext.invertPoints(scratchPoint);
            // Negative inverted x values clamp to 0, and the cast truncates, so an x of 12.7
            // selects entry 12.
            int touchIndex = (int) (scratchPoint[0] < 0 ? 0 : scratchPoint[0]);
            int minLeft = touchIndex - from;
            // maxSize is the size minus 2, the last entry that starts a segment. Below it, the
            // touch snaps to the start of the touched segment; at or past it, the touch snaps to
            // the end of that last segment.
            if (touchIndex < maxSize) {
                touchPoint[0] = points[minLeft * 4];
                touchPoint[1] = points[minLeft * 4 + 1];
            } else {
                touchPoint[0] = points[(maxSize - from) * 4 + 2];
                touchPoint[1] = points[(maxSize - from) * 4 + 3];
            }
            // The stored index is relative to from, not an absolute entry index.
            data.setSelectedIndex(minLeft);
        }
        canvas.restore();
    }

    /**
     * Traces the line from the first point, then closes the shape at the right edge, down to the
     * bottom, across to the left edge and back up to the first point's height.
     */
    private void drawFillArea(Canvas canvas, int size) {
        fillPath.reset();
        fillPath.moveTo(points[0], points[1]);
        for (int index = 0; index < size; index += 4) {
            float pointX = points[index];
            float pointY = points[index + 1];
            // Start points beyond the right edge are not added, so the outline never runs past it.
            if (pointX <= bounds.right) {
                fillPath.lineTo(pointX, pointY);
            }
            // continue while the next x stays inside the visible range
            if (index < size - 4 && !(points[index + 2] >= bounds.right - 5)
                    && !(points[index + 2] < 0)) {
                continue;
            }
            // If the end point has a positive x and y, the right-edge corner takes the end y;
            // otherwise it takes the segment's start y.
            if (points[index + 2] > 0) {
                if (points[index + 3] > 0) {
                    fillPath.lineTo(bounds.right, points[index + 3]);
                } else {
                    fillPath.lineTo(bounds.right, points[index + 1]);
                }
            } else {
                fillPath.lineTo(bounds.right, points[index + 1]);
            }
            fillPath.lineTo(bounds.right, bounds.bottom);
            fillPath.lineTo(bounds.left, bounds.bottom);
            fillPath.lineTo(bounds.left, points[1]);
            // jump out
            break;
        }
        // always the same rgb
        int color = fillPaint.getColor();
        // Example: 0xFF3366CC becomes 0x003366CC, so the gradient runs from 0x703366CC at the top
        // to 0x103366CC at the bottom.
        color = color & 0x00ffffff;
        Shader shader = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, color
                | 0x70000000, color | 0x10000000, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawPath(fillPath, fillPaint);
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }

}
