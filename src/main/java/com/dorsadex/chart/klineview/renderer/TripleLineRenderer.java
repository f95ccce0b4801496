/*
 * Draws three moving-average lines from each entry's Ema7, Ema25 and Ema99 values. computePoints
 * is called once per visible entry and writes one segment, from that entry to the next, into each
 * array; all three arrays share the same x values. draw maps the arrays to pixels in place with
 * mapPoints, clamps the float count and draws each array with drawSegments, which drops leading
 * segments that contain NaN. Because the mapping happens in place, the visible entries must be
 * recomputed before every draw.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;
import com.dorsadex.chart.klineview.entity.KLineEntry;

import java.util.List;

public class TripleLineRenderer implements Renderer {

    private final RectF bounds = new RectF();

    /**
     * Four floats (x1, y1, x2, y2) per visible entry, starting at index (entry - startPoint) * 4;
     * all three arrays are grown together.
     */
    private float[] upperPoints = new float[4];
    private float[] middlePoints = new float[4];
    private float[] lowerPoints = new float[4];

    private Paint upperPaint;
    private Paint middlePaint;
    private Paint lowerPaint;

    private BaseRenderer chart;

    @Override
    public void bindChart(RectF bounds, BaseRenderer chart) {
        this.chart = chart;

        ChartStyle style = chart.getMarker();
        if (upperPaint == null) {
            upperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            upperPaint.setStyle(Paint.Style.STROKE);
        }
        if (middlePaint == null) {
            middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            middlePaint.setStyle(Paint.Style.STROKE);
        }
        if (lowerPaint == null) {
            lowerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            lowerPaint.setStyle(Paint.Style.STROKE);
        }
        upperPaint.setStrokeWidth(style.getLineWidth());
        middlePaint.setStrokeWidth(style.getLineWidth());
        lowerPaint.setStrokeWidth(style.getLineWidth());

        upperPaint.setColor(style.getMa7Color());
        middlePaint.setColor(style.getMa25Color());
        lowerPaint.setColor(style.getMa99Color());
        this.bounds.set(bounds);
    }

    @Override
    public void computePoints(int startPoint, int endPoint, int newEntry) {
        final int entryCount = endPoint - startPoint;
        final int requiredSize = entryCount * 4;
        // The arrays only grow: a narrower viewport keeps the larger arrays, and the count in draw
        // decides how much of them is used.
        if (upperPoints.length < requiredSize) {
            upperPoints = new float[requiredSize];
            middlePoints = new float[requiredSize];
            lowerPoints = new float[requiredSize];
        }

        final List<KLineEntry> entries = chart.getData().getEntries();
        KLineEntry entry = entries.get(newEntry);

        final int offset = newEntry - startPoint;

        // Only an entry followed by another visible entry stores a segment. For startPoint 10,
        // endPoint 20 and newEntry 12, offset 2 fills floats 8 to 11 with x values 12.5 and 13.5,
        // the centres of the two slots.
        if (newEntry < endPoint - 1) {
            KLineEntry next = entries.get(newEntry + 1);
            float value = entry.getEma7();

            upperPoints[offset * 4] = newEntry + 0.5f;
            upperPoints[offset * 4 + 1] = value;

            value = next.getEma7();
            upperPoints[offset * 4 + 2] = (newEntry + 1) + 0.5f;
            upperPoints[offset * 4 + 3] = value;

            // ---------
            value = entry.getEma25();
            // The middle and lower lines copy the upper line's x values, so all three lines share
            // the same slot centres.
            middlePoints[offset * 4] = upperPoints[offset * 4];
            middlePoints[offset * 4 + 1] = value;

            value = next.getEma25();
            middlePoints[offset * 4 + 2] = upperPoints[offset * 4 + 2];
            middlePoints[offset * 4 + 3] = value;

            // ---------
            value = entry.getEma99();
            lowerPoints[offset * 4] = upperPoints[offset * 4];
            lowerPoints[offset * 4 + 1] = value;

            value = next.getEma99();
            lowerPoints[offset * 4 + 2] = upperPoints[offset * 4 + 2];
            lowerPoints[offset * 4 + 3] = value;
        }
    }

    @Override
    public void draw(Canvas canvas, int startIdx, int endIdx, float minValue,
                     float maxValue) {
        canvas.save();
        canvas.clipRect(bounds);

        // Converts data coordinates to pixels in place, overwriting the values written by
        // computePoints.
        chart.mapPoints(upperPoints);
        chart.mapPoints(middlePoints);
        chart.mapPoints(lowerPoints);

        // number of values to draw from each points array
        int count = (endIdx - startIdx - 1) * 4;
        // The last visible entry fills no segment, so count is four floats per filled segment.
        // With 10 entries, count is 36 for any array of at least 36 floats.
        int u = count <= upperPoints.length ? count :
                upperPoints.length;
        int m = count <= middlePoints.length ? count :
                middlePoints.length;
        int l = count <= lowerPoints.length ? count :
                lowerPoints.length;

        drawSegments(canvas, upperPaint, upperPoints, u);
        drawSegments(canvas, middlePaint, middlePoints, m);
        drawSegments(canvas, lowerPaint, lowerPoints, l);

        canvas.restore();
    }

    @Override
    public void drawOverlay(Canvas canvas) {
    }

    private void drawSegments(Canvas canvas, Paint paint,
                              float[] points, int count) {
        int unfilledCount = 0;
        // A segment counts as unfilled when any of its four coordinates is NaN.
        for (int index = 0; index < count / 4; index++) {
            float x1 = points[index * 4];
            float y1 = points[index * 4 + 1];
            float x2 = points[index * 4 + 2];
            float y2 = points[index * 4 + 3];

            if (Float.isNaN(x1) || Float.isNaN(y1)
                    || Float.isNaN(x2) || Float.isNaN(y2)) {
                unfilledCount++;
            }
        }
        // Unfilled segments are skipped from the start of the array: with count 36 and one NaN
        // segment, drawLines starts at float 4 and draws 32 floats.
        int skipped = unfilledCount * 4;
        canvas.drawLines(points, skipped, count - skipped, paint);
    }
}
