/*
 * Draws three lines from each entry's MA7, MA25 and MA99 values over the visible range, each in
 * its own style color. computePoints, given one index at a time, writes the segment from that
 * entry to the next into each array, with x at the slot centre, index + 0.5. draw maps all three
 * arrays to screen space in place, caps each at (to - from - 1) segments and strokes it through
 * drawLines.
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
 * 绘制普通的3线图
 */
public class DualLineRenderer implements Renderer {

    private final RectF bounds = new RectF();
    private Paint linePaint3;
    private Paint linePaint1;
    private Paint linePaint2;
    /**
     * Holds four floats per index. All three arrays grow together, keyed on the length of points1,
     * and points2 and points3 copy their x values from points1.
     */
    private float[] points1 = new float[4];
    private float[] points2 = new float[4];
    private float[] points3 = new float[4];
    private BaseRenderer chartContext;

    @Override
    public void bindChart(RectF bounds, BaseRenderer chartView) {
        this.chartContext = chartView;
        ChartStyle marker = chartView.getMarker();
        // Each paint is created once and kept, while its width and color are refreshed on every
        // bind.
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
        linePaint1.setStrokeWidth(marker.getLineWidth());
        linePaint2.setStrokeWidth(marker.getLineWidth());
        linePaint3.setStrokeWidth(marker.getLineWidth());
        linePaint1.setColor(marker.getMa7Color());
        linePaint2.setColor(marker.getMa25Color());
        linePaint3.setColor(marker.getMa99Color());
        this.bounds.set(bounds);
    }

    @Override
    public void computePoints(int from, int to, int index) {
        // Example: from = 0 and to = 50 need 200 floats. Only 196 are written, because index 49
        // has no next entry.
        int itemCount = (to - from) * 4;
        if (points1.length < itemCount) {
            points1 = new float[itemCount];
            points2 = new float[itemCount];
            points3 = new float[itemCount];
        }
        List<KLineEntry> entries = chartContext.getData().getEntries();
        KLineEntry entryX = entries.get(index);
        int realIndex = index - from;
        // The last index in the range has no following entry, so n indices yield n - 1 segments.
        if (index < to - 1) {
            KLineEntry entryY = entries.get(index + 1);
            float ma7 = entryX.getMa7();
            points1[realIndex * 4] = index + 0.5f;
            points1[realIndex * 4 + 1] = ma7;
            points1[realIndex * 4 + 2] = index + 1 + 0.5f;
            points1[realIndex * 4 + 3] = entryY.getMa7();
            float ma25 = entryX.getMa25();
            points2[realIndex * 4] = points1[realIndex * 4];
            points2[realIndex * 4 + 1] = ma25;
            points2[realIndex * 4 + 2] = points1[realIndex * 4 + 2];
            points2[realIndex * 4 + 3] = entryY.getMa25();
            float ma99 = entryX.getMa99();
            {
                points3[realIndex * 4] = points1[realIndex * 4];
                points3[realIndex * 4 + 1] = ma99;
                points3[realIndex * 4 + 2] = points1[realIndex * 4 + 2];
                points3[realIndex * 4 + 3] = entryY.getMa99();
            }
        }
    }

    @Override
    public void draw(Canvas canvas, int from, int to, float minValue, float maxValue) {
        canvas.save();
        canvas.clipRect(bounds);
        chartContext.mapPoints(points1);
        chartContext.mapPoints(points2);
        chartContext.mapPoints(points3);

        // Example: from = 0 and to = 50 give 196 floats, which is 49 segments. The cap applies
        // only when an array is shorter, so drawLines never reads past its end.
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
        drawLines(canvas, linePaint1, points1, size1);
        drawLines(canvas, linePaint2, points2, size2);
        drawLines(canvas, linePaint3, points3, size3);

        canvas.restore();
    }

    /**
     * Example: with 10 segments, 3 of which contain NaN, i becomes 12, and the call draws floats
     * 12 to 39, which are the last 7 segments.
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
        // Canvas.drawLines takes a float offset and a float count, so the count shrinks by i to
        // end at the same place.
        canvas.drawLines(linePoints, i, itemCount - i, linePaint);
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }

}
