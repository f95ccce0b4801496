/*
 * Draws the MACD panel: a frame, a zero line, one histogram bar per visible entry colored by its
 * sign, and two lines for the DEA and DIF values. computePoints stores each index's segment x in
 * points, with y fixed at 0, and the DEA and DIF values in points1 and points2, with x left at 0.
 * draw converts points with mapPoints, but converts the line arrays, the zero pivot and the bar
 * values with transformPoints. It then copies the mapped x values into both line arrays, so each
 * line takes its x from one conversion and its y from the other.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;

/**
 * 绘制MACD的区域
 */
public class MacdRenderer implements Renderer {

    private final RectF bounds = new RectF();
    private Paint gridPaint;
    private Paint linePaint2;
    private Paint barPaint;
    private Paint linePaint1;
    /**
     * Holds the segment x positions per index. Its y slots stay 0 and only supply x after mapping.
     */
    private float[] points = new float[4];
    private float[] points1 = new float[4];
    private float[] points2 = new float[4];
    private BaseRenderer chartContext;
    /**
     * Its y is read as the screen position of the value 0. It is used both for the zero line and
     * to choose each bar's color.
     */
    private final float[] pivot = new float[2];
    private final float[] barRectPoints = new float[4];
    /**
     * Holds the current bar's upper and lower values. It is reused for every bar in draw.
     */
    private final float[] barValuePoints = new float[4];

    @Override
    public void bindChart(RectF bounds, BaseRenderer chartView) {
        this.chartContext = chartView;
        ChartStyle marker = chartView.getMarker();
        if (gridPaint == null) {
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint.setStyle(Paint.Style.STROKE);
        }
        gridPaint.setStrokeWidth(marker.getCandleSpacing());
        gridPaint.setColor(marker.getAxisColor());
        if (linePaint1 == null) {
            linePaint1 =new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint1.setStyle(Paint.Style.STROKE);
        }
        if (linePaint2 == null) {
            linePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint2.setStyle(Paint.Style.STROKE);
        }
        // The bar stroke width is set only at creation. The color is reset on each bind and then
        // again per bar in draw.
        if (barPaint == null) {
            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            barPaint.setStyle(Paint.Style.FILL);
            barPaint.setStrokeWidth(marker.getHighlightWidth());
        }
        barPaint.setColor(marker.getIncreasingColor());
        linePaint1.setStrokeWidth(marker.getExtremumLineWidth());
        linePaint2.setStrokeWidth(marker.getExtremumLineWidth());
        linePaint1.setColor(marker.getDeaLineColor());
        linePaint2.setColor(marker.getMarkerTextColor());
        this.bounds.set(bounds);
    }

    @Override
    public void computePoints(int from, int to, int index) {
        // All three arrays grow together, keyed on the length of points. The last index in the
        // range writes no segment.
        int itemCount = (to - from) * 4;
        if (points.length < itemCount) {
            points = new float[itemCount];
            points1 = new float[itemCount];
            points2 = new float[itemCount];
        }
        KLineData data = chartContext.getData();
        KLineEntry entryX = data.getEntries().get(index);
        int realIndex = index - from;
        if (index < to - 1) {
            points[realIndex * 4] = index + 0.5f;
            points[realIndex * 4 + 1] = 0;
            points[realIndex * 4 + 2] = index + 1 + 0.5f;
            points[realIndex * 4 + 3] = 0;

            // x stays 0 here. draw later overwrites it with the mapped x from points.
            points1[realIndex * 4] = 0;
            points1[realIndex * 4 + 1] = entryX.getMacdDea();
            points1[realIndex * 4 + 2] = 0;
            points1[realIndex * 4 + 3] = data.getEntries().get(index + 1).getMacdDea();

            points2[realIndex * 4] = 0;
            points2[realIndex * 4 + 1] = entryX.getMacdDif();
            points2[realIndex * 4 + 2] = 0;
            points2[realIndex * 4 + 3] = data.getEntries().get(index + 1).getMacdDif();
        }
    }

    @Override
    public void draw(Canvas canvas, int from, int to, float minValue, float maxValue) {
        KLineData data = chartContext.getData();
        ChartStyle marker = chartContext.getMarker();
        canvas.save();
        canvas.clipRect(bounds);
        // gridPaint is a stroke paint, so only the panel's outline is drawn.
        canvas.drawRect(bounds, gridPaint);
        pivot[0] = 0;
        pivot[1] = 0;
        // Only pivot[1] is used afterwards, as the screen y of the zero line.
        chartContext.transformPoints(null, pivot);
        canvas.drawLine(bounds.left, pivot[1], bounds.right, pivot[1], gridPaint);
        chartContext.mapPoints(points);
        chartContext.transformPoints(null, points1);
        chartContext.transformPoints(null, points2);

        // Example: idx = 7 spans 7.1 to 7.9 in data units, which leaves a gap of 0.1 on each side
        // of the slot.
        for (int idx = from; idx < to; ++idx) {
            KLineEntry entryX = data.getEntries().get(idx);
            barRectPoints[0] = idx + 0.1f;
            barRectPoints[1] = 0;
            barRectPoints[2] = idx + 1 - 0.1f;
            barRectPoints[3] = 0;
            chartContext.mapPoints(barRectPoints);
            barValuePoints[0] = 0;
            barValuePoints[2] = 0;
            // A positive bar runs from its value down to 0, and a negative bar from 0 down to its
            // value, so index 1 always holds the larger value and index 3 the smaller one.
            if (entryX.getMacdBar() >= 0) {
                barValuePoints[1] = entryX.getMacdBar();
                barValuePoints[3] = 0;
            } else {
                barValuePoints[1] = 0;
                barValuePoints[3] = entryX.getMacdBar();
            }
            chartContext.transformPoints(null, barValuePoints);
            // A bar whose lower edge sits at or above the zero line on screen gets the increasing
            // color. Since a positive or zero bar ends at 0, it always takes that branch.
            if (barValuePoints[3] <= pivot[1]) {
                barPaint.setColor(marker.getIncreasingColor());
            } else {
                barPaint.setColor(marker.getDecreasingColor());
            }
            canvas.drawRect(barRectPoints[0], barValuePoints[1], barRectPoints[2], barValuePoints[3], barPaint);
        }

        // This is the same n - 1 segment count that computePoints filled for the range.
        int size = (to - from - 1) * 4;
        // copy the mapped x coordinates into both line arrays
        for (int i = 0; i < size; i += 4) {
            points1[i] = points[i];
            points1[i + 2] = points[i + 2];
            points2[i] = points[i];
            points2[i + 2] = points[i + 2];
        }
        drawLines(canvas, linePaint1, points1, size);
        drawLines(canvas, linePaint2, points2, size);
        canvas.restore();
    }

    /**
     * Example: with 6 segments, of which the first 2 hold NaN DEA values, i becomes 8 and the last
     * 4 segments are drawn.
     */
    private void drawLines(Canvas canvas, Paint linePaint, float[] linePoints, int itemCount) {
        // skip one segment at the start for every segment containing NaN
        int i = 0;
        {
            int breakIndex = itemCount / 4;
            for (int segment = 0; segment < breakIndex; segment++) {
                float pointX = linePoints[segment * 4];
                float pointY = linePoints[segment * 4 + 1];
                float pointX2 = linePoints[segment * 4 + 2];
                float pointY2 = linePoints[segment * 4 + 3];
                if (Float.isNaN(pointX) || Float.isNaN(pointY)
                        || Float.isNaN(pointX2) || Float.isNaN(pointY2)) {
                    i++;
                }
            }
            i *= 4;
        }
        // The float count shrinks by the skipped offset, so drawing stops at the same final float.
        canvas.drawLines(linePoints, i, itemCount - i, linePaint);
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }

}
