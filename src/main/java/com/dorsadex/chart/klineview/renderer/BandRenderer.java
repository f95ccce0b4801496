/*
 * Draws three lines for each entry's KdjK, KdjD and KdjJ values inside a framed band with a
 * midline. computePoints is called once per visible entry and stores one segment from that entry
 * to the next. The x values go in firstPoints with y set to 0, and the y values go in the other
 * three arrays with x set to 0. draw converts the arrays in place, firstPoints with mapPoints and
 * the rest with transformPoints, then copies the mapped x values into the value segments and
 * passes each array to drawSegments. Because the conversion happens in place, every visible entry
 * must be recomputed before each draw.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;

import java.util.List;

public class BandRenderer implements Renderer {

    private final RectF bounds = new RectF();
    private final float[] valuePoint = new float[2];
    private Paint gridPaint;

    /**
     * Flat segment arrays holding four floats (x1, y1, x2, y2) per visible entry, starting at
     * index (entry - startPoint) * 4; firstPoints carries only x values and the other three carry
     * only y values until draw merges them.
     */
    private float[] firstPoints = new float[4];
    private float[] secondPoints = new float[4];
    private float[] thirdPoints = new float[4];
    private float[] fourthPoints = new float[4];

    private Paint firstPaint;
    private Paint secondPaint;
    private Paint thirdPaint;

    private BaseRenderer chart;

    @Override
    public void bindChart(RectF bounds, BaseRenderer chart) {
        this.chart = chart;

        ChartStyle style = chart.getMarker();
        if (gridPaint == null) {
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint.setStyle(Paint.Style.STROKE);
        }
        gridPaint.setStrokeWidth(style.getCandleSpacing());
        gridPaint.setColor(style.getAxisColor());

        if (firstPaint == null) {
            firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            firstPaint.setStyle(Paint.Style.STROKE);
        }

        if (secondPaint == null) {
            secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            secondPaint.setStyle(Paint.Style.STROKE);
        }

        if (thirdPaint == null) {
            thirdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            thirdPaint.setStyle(Paint.Style.STROKE);
        }

        firstPaint.setStrokeWidth(style.getCandleWidth());
        secondPaint.setStrokeWidth(style.getCandleWidth());
        thirdPaint.setStrokeWidth(style.getCandleWidth());

        firstPaint.setColor(style.getKdjKLineColor());
        secondPaint.setColor(style.getKdjDLineColor());
        thirdPaint.setColor(style.getKdjJLineColor());
        this.bounds.set(bounds);
    }

    @Override
    public void computePoints(int startPoint, int endPoint, int newEntry) {
        final int entryCount = endPoint - startPoint;
        final int requiredSize = entryCount * 4;
        // The arrays grow to fit the viewport but never shrink. All four are replaced together so
        // they keep the same length for the count checks in draw.
        if (firstPoints.length < requiredSize) {
            firstPoints = new float[requiredSize];
            secondPoints = new float[requiredSize];
            thirdPoints = new float[requiredSize];
            fourthPoints = new float[requiredSize];
        }

        final List<KLineEntry> entries = chart.getData().getEntries();
        KLineEntry entry = entries.get(newEntry);

        final int offset = newEntry - startPoint;

        float value;
        // The last visible entry has no next entry on screen, so it stores no segment. For
        // startPoint 10, endPoint 20 and newEntry 12, offset 2 fills floats 8 to 11 with x values
        // 12.5 and 13.5.
        if (newEntry < endPoint - 1) {
            KLineEntry next = entries.get(newEntry + 1);

            // This y is a placeholder; only the x values of firstPoints are used after mapping.
            value = 0F;
            firstPoints[offset * 4] = newEntry + 0.5f;
            firstPoints[offset * 4 + 1] = value;
            firstPoints[offset * 4 + 2] = (newEntry + 1) + 0.5f;
            firstPoints[offset * 4 + 3] = value;

            value = entry.getKdjK();
            secondPoints[offset * 4] = 0F;
            secondPoints[offset * 4 + 1] = value;
            value = next.getKdjK();
            secondPoints[offset * 4 + 2] = 0F;
            secondPoints[offset * 4 + 3] = value;

            value = entry.getKdjD();
            thirdPoints[offset * 4] = 0F;
            thirdPoints[offset * 4 + 1] = value;
            value = next.getKdjD();
            thirdPoints[offset * 4 + 2] = 0F;
            thirdPoints[offset * 4 + 3] = value;

            value = entry.getKdjJ();
            fourthPoints[offset * 4] = 0F;
            fourthPoints[offset * 4 + 1] = value;
            value = next.getKdjJ();
            fourthPoints[offset * 4 + 2] = 0F;
            fourthPoints[offset * 4 + 3] = value;
        }
    }

    @Override
    public void draw(Canvas canvas, int startIdx, int endIdx, float minValue,
                     float maxValue) {
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(bounds, gridPaint);

        valuePoint[0] = 0F;
        // The midline sits at the middle of the value range, converted to a pixel y.
        valuePoint[1] = (minValue + maxValue) / 2;
        chart.transformPoints(null, valuePoint);

        canvas.drawLine(bounds.left, valuePoint[1], bounds.right,
                valuePoint[1], gridPaint);

        // firstPoints goes through the full mapping to get its x values; the value arrays go
        // through transformPoints so that their y values become pixels.
        chart.mapPoints(firstPoints);
        chart.transformPoints(null, secondPoints);
        chart.transformPoints(null, thirdPoints);
        chart.transformPoints(null, fourthPoints);
        // number of values to draw from each points array
        final int count = (endIdx - startIdx - 1) * 4;
        // Same count rule as the line renderers. For example, 10 entries give count 36 for any
        // array of at least 36 floats.
        final int secondCount = count <= secondPoints.length ? count :
                secondPoints.length;
        final int thirdCount = count <= thirdPoints.length ? count :
                thirdPoints.length;
        final int fourthCount = count <= fourthPoints.length ? count :
                fourthPoints.length;

        // firstPoints holds the mapped x coordinates; copy them into the
        // secondPoints segments.
        for (int i = 0; i < secondCount; i += 4) {
            secondPoints[i] = firstPoints[i];
            secondPoints[i + 2] = firstPoints[i + 2];
        }

        // copy the x coordinates into the thirdPoints segments
        for (int i = 0; i < thirdCount; i += 4) {
            thirdPoints[i] = firstPoints[i];
            thirdPoints[i + 2] = firstPoints[i + 2];
        }

        // copy the x coordinates into the fourthPoints segments
        for (int i = 0; i < fourthCount; i += 4) {
            fourthPoints[i] = firstPoints[i];
            fourthPoints[i + 2] = firstPoints[i + 2];
        }

        // draw the lines to canvas
        drawSegments(canvas, firstPaint, secondPoints, secondCount);
        // The paints are offset by one from the arrays: firstPaint draws the K line, secondPaint
        // the D line and thirdPaint the J line, matching the colors set in bindChart.
        drawSegments(canvas, secondPaint, thirdPoints, thirdCount);
        drawSegments(canvas, thirdPaint, fourthPoints, fourthCount);

        canvas.restore();
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }

    private void drawSegments(Canvas canvas, Paint paint, float[] points,
                              int count) {
        int unfilledCount = 0;
        // Counts the segments with any NaN coordinate among the first count / 4 segments.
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
        // The skipped floats are taken from the start of the array. With count 36 and two NaN
        // segments, drawLines starts at float 8 and draws 28 floats, which is seven segments.
        int skipped = unfilledCount * 4;
        canvas.drawLines(points, skipped, count - skipped, paint);
    }
}
