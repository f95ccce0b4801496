/*
 * Writes the chart's maximum and minimum values at the top and bottom edges of its bounds, on the
 * side the style picks. bindChart must run before draw, because it stores the context and bounds,
 * sets up the paint and caches the font metrics used to place both baselines.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.align.HorizontalSide;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;
import com.dorsadex.chart.util.DecimalFormats;

import java.text.DecimalFormat;

public class AxisLabelRenderer implements Renderer {
    private final RectF bounds = new RectF();
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private Paint textPaint;
    private DecimalFormat format = DecimalFormats.createFormat(8);
    private HorizontalSide alignment;
    private BaseRenderer chartContext;

    @Override
    public void bindChart(RectF bounds, BaseRenderer chartView) {
        ChartStyle marker = chartView.getMarker();
        this.chartContext = chartView;
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Text size is set only when the paint is first created, while the color and alignment
            // are applied on every bind.
            textPaint.setTextSize(marker.getXLabelWidth());
        }
        textPaint.setColor(marker.getYLabelColor());
        textPaint.getFontMetrics(fontMetrics);
        alignment = marker.getLabelSide();
        // Only END switches to right alignment. For START, the paint keeps its default alignment,
        // so the text begins at the x chosen in draw.
        if (alignment == HorizontalSide.END) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        }
        this.bounds.set(bounds);
    }

    @Override
    public void computePoints(int from, int to, int index) {
        // nothing
    }

    @Override
    public void draw(Canvas canvas, int from, int to, float minValue, float maxValue) {
        float labelRight;
        // The label x sits 5 units inside the left or right edge, matching the alignment set in
        // bindChart.
        labelRight = alignment == HorizontalSide.START ? bounds.left + 5 : bounds.right - 5;

        DecimalFormat format = chartContext.getValueFormat();

        String labelText = format.format(maxValue);
        // fontMetrics.top is negative, so subtracting it lowers the baseline until the text's top
        // meets bounds.top. Subtracting fontMetrics.bottom lifts the minimum label so that its
        // descent stays inside bounds.bottom.
        canvas.drawText(labelText, labelRight, bounds.top - fontMetrics.top, textPaint);
        String labelText2 = format.format(minValue);
        canvas.drawText(labelText2, labelRight, bounds.bottom - fontMetrics.bottom, textPaint);
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        // nothing
    }

}
