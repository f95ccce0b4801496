/*
 * Draws the price chart's frame, its horizontal grid, the time labels under the frame and the
 * value labels on the grid lines. bindChart must run first: it casts the chart to KLineRenderer,
 * sets up four paints from the ChartStyle and splits the bounds into three equal bands. draw uses
 * the chart's scroll index to thin out the x labels and uses mapPoints to place them. drawOverlay
 * works the other way, turning each grid line's pixel y back into a value with invertPoints. Both
 * methods use the same point scratch array.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.align.HorizontalSide;
import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.klineview.renderer2.KLineRenderer;
import com.dorsadex.chart.style.ChartStyle;

import java.text.DecimalFormat;
import java.util.List;

public class AxisRenderer implements Renderer {

    private final RectF bounds = new RectF();
    /**
     * Scratch array for coordinate conversion: draw puts an entry's x in index 0, while
     * drawOverlay puts a y in index 1 and then reuses index 0 for the text baseline.
     */
    private final float[] point = new float[2];

    private Paint labelPaint;
    private Paint valuePaint;
    private Paint gridPaint;
    private Paint axisPaint;

    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private HorizontalSide labelAlign;
    /**
     * Set in bindChart to a third of the bounds height; a 90 px tall area gives 30, so the inner
     * lines fall at top + 30 and top + 60.
     */
    private float gridSpacing;

    private KLineRenderer chart;

    @Override
    public void bindChart(RectF bounds, BaseRenderer chart) {
        // Throws ClassCastException unless the chart is a KLineRenderer, which supplies the scroll
        // index, the chart index and the value format used below.
        this.chart = (KLineRenderer) chart;

        ChartStyle style = chart.getMarker();
        if (labelPaint == null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        labelPaint.setTextSize(style.getYLabelWidth());
        labelPaint.setColor(style.getXLabelColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.getFontMetrics(fontMetrics);

        if (valuePaint == null) {
            valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        valuePaint.setTextSize(style.getXLabelWidth());
        valuePaint.setColor(style.getYLabelColor());
        labelAlign = style.getLabelSide();
        // Any other side leaves the paint at its default LEFT alignment, which matches the
        // bounds.left + 5 anchor in drawOverlay.
        if (labelAlign == HorizontalSide.END) {
            valuePaint.setTextAlign(Paint.Align.RIGHT);
        }

        if (gridPaint == null) {
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint.setStyle(Paint.Style.STROKE);
        }

        if (axisPaint == null) {
            axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            axisPaint.setStyle(Paint.Style.STROKE);
        }
        gridPaint.setStrokeWidth(style.getCandleSpacing());
        gridPaint.setColor(style.getAxisColor());
        axisPaint.setStrokeWidth(style.getLabelSpacing());
        axisPaint.setColor(style.getGridColor());

        this.bounds.set(bounds);
        gridSpacing = this.bounds.height() / 3;
    }

    @Override
    public void computePoints(int startPoint, int endPoint, int newEntry) {

    }

    @Override
    public void draw(Canvas canvas, int startIdx, int endIdx, float minValue,
                     float maxValue) {
        final KLineData data = chart.getData();
        final ChartStyle style = chart.getMarker();

        canvas.drawRect(bounds, gridPaint);

        for(int i = 0; i < 2; i++) {
            float y = bounds.top + gridSpacing * (i + 1);
            canvas.drawLine(bounds.left, y, bounds.right, y, axisPaint);
        }

        float x;
        canvas.save();
        // The clip reaches XLabelHeight below the frame so that labels drawn under bounds.bottom
        // are not cut off.
        canvas.clipRect(bounds.left, bounds.top, bounds.right,
                bounds.bottom + style.getXLabelHeight());
        int labelInterval = 15;
        final int position = chart.getScrollIndex();
        final List<KLineEntry> entries = data.getEntries();
        final int maxPos = entries.size() - 1;

        // The scroll index sets the label step: -2 gives 30, 3 gives 5, and 0 keeps 15, so labels
        // spread out on one side of zero and get denser on the other.
        if (position < 0) {
            labelInterval = Math.abs(position * 15);
        } else if (position != 0) {
            labelInterval = 15 / position;
        }

        for (int i = startIdx; i < endIdx; i++) {
            // No label is drawn for the first or last data entry, or for any index that is not a
            // multiple of the step.
            if (i == 0 || i == maxPos || i % labelInterval != 0) continue;

            // Adding half an entry centres the label under its slot before mapPoints converts it
            // to pixels.
            point[0] = i + 0.5F;
            chart.mapPoints(point);
            x = point[0];
            // Chart index 0 shows the entry's date text; any other index shows its time text.
            if( chart.getIndex() == 0) {
                canvas.drawText(entries.get(i).getDateText(), x,
                        bounds.bottom + chart.getMarker().getYLabelWidth() + 5,
                        labelPaint);
            } else {
                canvas.drawText(entries.get(i).getTimeText(), x,
                        bounds.bottom + chart.getMarker().getYLabelWidth() + 5,
                        labelPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        DecimalFormat dc = chart.getValueFormat();

        // Draws four labels, one per grid line, counting the top and bottom edges of the frame.
        for(int i = 0; i < 4; i++) {
            float y = bounds.top + (i * gridSpacing);
            point[1] = y;
            chart.invertPoints(point);
            String value = dc.format(point[1]);

            // fontMetrics.top is negative, so subtracting it pushes the top label below the upper
            // edge; subtracting bottom lifts the last label above the lower edge; the middle
            // labels sit just below their lines.
            if (i == 0) {
                point[0] = y - fontMetrics.top;
            } else if (i == 3 ) {
                point[0] = y - fontMetrics.bottom;
            } else {
                point[0] = y + fontMetrics.bottom;
            }

            canvas.drawText(value,
                    labelAlign == HorizontalSide.START
                            ? bounds.left + 5
                            : bounds.right - 5,
                    point[0],
                    valuePaint);
        }
    }
}
