/*
 * Draws a panel with an outline, a horizontal middle line and three lines built from each entry's
 * getRsi7, getRsi14 and getRsi28 values. bindChart must run first, since it stores the chart that
 * computePoints reads entries from and draw maps through. computePoints is called per entry and
 * writes one four-float segment per entry into shared arrays in data units. draw then maps those
 * arrays in place to canvas coordinates and draws them, so after a draw they no longer hold data
 * units.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;

import java.util.List;

/**
 * 绘制Rsi的区域
 */
public class RsiRenderer implements Renderer {

    /**
     * Copied from the bounds given to bindChart; draw clips to it and outlines it with gridPaint.
     */
    private final RectF bounds = new RectF();
    private Paint gridPaint;
    private Paint linePaint3;
    private Paint linePaint1;
    private Paint linePaint2;
    /**
     * Holds only the x values of each segment (its y values are always 0); entry k of the viewport
     * starts at index (k - from) * 4. points1, points2 and points3 use the same layout with real y
     * values.
     */
    private float[] points = new float[4];
    private float[] points1 = new float[4];
    private float[] points2 = new float[4];
    private float[] points3 = new float[4];
    private BaseRenderer chartContext;
    /**
     * Reused x/y pair for the middle line, so draw allocates nothing.
     */
    private final float[] pivot = new float[2];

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
        if (linePaint3 == null) {
            linePaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint3.setStyle(Paint.Style.STROKE);
        }
        linePaint1.setStrokeWidth(marker.getCandleStrokeWidth());
        linePaint2.setStrokeWidth(marker.getCandleStrokeWidth());
        linePaint3.setStrokeWidth(marker.getCandleStrokeWidth());
        linePaint1.setColor(marker.getRsi1LineColor());
        linePaint2.setColor(marker.getRsi2LineColor());
        linePaint3.setColor(marker.getRsi3LineColor());
        this.bounds.set(bounds);
    }

    @Override
    public void computePoints(int from, int to, int index) {
        // The arrays only grow, and all four are replaced together so they keep the same length;
        // replacing them drops every segment computed so far.
        int itemCount = (to - from) * 4;
        if (points.length < itemCount) {
            points =new float[itemCount];
            points1 = new float[itemCount];
            points2 = new float[itemCount];
            points3 = new float[itemCount];
        }
        List<KLineEntry> entries = chartContext.getData().getEntries();
        KLineEntry entryX = entries.get(index);
        int realIndex = index - from;
        // The last visible entry has no neighbour inside the viewport, so its slot is not written:
        // with from 10 and to 20 only entries 10 to 18 fill a segment, and entry 12 spans x 12.5
        // to 13.5.
        if (index < to - 1) {
            points[realIndex * 4] = index + 0.5f;
            points[realIndex * 4 + 1] = 0;
            points[realIndex * 4 + 2] = index + 1 + 0.5f;
            points[realIndex * 4 + 3] = 0;

            KLineEntry entryY = entries.get(index + 1);
            float rsi7 = entryX.getRsi7();
            {
                // The line arrays copy their x values from points, so points must be written
                // first.
                points1[realIndex * 4] = points[realIndex * 4];
                points1[realIndex * 4 + 1] = rsi7;
                points1[realIndex * 4 + 2] = points[realIndex * 4 + 2];
                points1[realIndex * 4 + 3] = entryY.getRsi7();
            }
            float rsi14 = entryX.getRsi14();
            {
                points2[realIndex * 4] = points[realIndex * 4];
                points2[realIndex * 4 + 1] = rsi14;
                points2[realIndex * 4 + 2] = points[realIndex * 4 + 2];
                points2[realIndex * 4 + 3] = entryY.getRsi14();
            }
            float rsi28 = entryX.getRsi28();
            {
                points3[realIndex * 4] = points[realIndex * 4];
                points3[realIndex * 4 + 1] = rsi28;
                points3[realIndex * 4 + 2] = points[realIndex * 4 + 2];
                points3[realIndex * 4 + 3] = entryY.getRsi28();
            }
        }
    }

    @Override
    public void draw(Canvas canvas, int from, int to, float minValue, float maxValue) {
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(bounds, gridPaint);
        pivot[0] = 0;
        // The middle of the value range: min 0 and max 100 give 50, which is then turned into a
        // canvas y; the x of 0 is not used.
        pivot[1] = (minValue + maxValue) / 2.f;
        chartContext.transformPoints(null, pivot);
        canvas.drawLine(bounds.left, pivot[1], bounds.right, pivot[1], gridPaint);
        // All four arrays are converted in place; points goes through mapPoints while the line
        // arrays go through transformPoints.
        chartContext.mapPoints(points);
        chartContext.transformPoints(null, points1);
        chartContext.transformPoints(null, points2);
        chartContext.transformPoints(null, points3);

        // The last visible entry fills no segment: from 10 and to 20 give 36 floats, cut down to
        // the array length when the array is shorter.
        int itemCount = (to - from - 1) * 4;
        int size1;
        int size2;
        int size3;
        if (itemCount > points1.length) {
            size1 = points1.length;
        } else {
            size1 = itemCount;
        }
        if (itemCount > points2.length) {
            size2 = points2.length;
        } else {
            size2 = itemCount;
        }
        if (itemCount > points3.length) {
            size3 = points3.length;
        } else {
            size3 = itemCount;
        }
        {
            // take the mapped x coordinate only where the y value is present
            for (int offset = 0; offset < size1; offset += 4) {
                if (!Float.isNaN(points1[offset + 1])) {
                    points1[offset] = points[offset];
                }
                if (!Float.isNaN(points1[offset + 3])) {
                    points1[offset + 2] = points[offset + 2];
                }
            }
            for (int offset = 0; offset < size2; offset += 4) {
                if (!Float.isNaN(points2[offset + 1])) {
                    points2[offset] = points[offset];
                }
                if (!Float.isNaN(points2[offset + 3])) {
                    points2[offset + 2] = points[offset + 2];
                }
            }
            for (int offset = 0; offset < size3; offset += 4) {
                if (!Float.isNaN(points3[offset + 1])) {
                    points3[offset] = points[offset];
                }
                if (!Float.isNaN(points3[offset + 3])) {
                    points3[offset + 2] = points[offset + 2];
                }
            }
        }
        drawLines(canvas, linePaint1, points1, size1);
        drawLines(canvas, linePaint2, points2, size2);
        drawLines(canvas, linePaint3, points3, size3);

        canvas.restore();
    }

    private void drawLines(Canvas canvas, Paint linePaint, float[] linePoints, int itemCount) {
        // skip one segment at the start for every segment containing NaN
        int i = 0;
        {
            // itemCount is in floats and must be a multiple of four, so this is the number of
            // whole segments checked.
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
        // Offset and count are in floats: with itemCount 40 and two NaN segments, drawing starts
        // at float 8 and covers 32 floats, which is 8 segments.
        canvas.drawLines(linePoints, i, itemCount - i, linePaint);
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }

}
