package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;
import com.dorsadex.chart.util.ChartStyles;

/**
 * Draws one volume bar per visible entry, coloured by applyCandleStyle.
 */
public class VolumeRenderer implements Renderer {

    private final RectF bounds = new RectF();
    private final float[] barPoints = new float[4];
    private final float[] valuePoints = new float[4];
    private Paint strokePaint;
    private Paint fillPaint;
    private BaseRenderer chart;

    @Override
    public void bindChart(RectF bounds, BaseRenderer chart) {
        this.chart = chart;

        ChartStyle style = chart.getMarker();
        if (strokePaint == null) {
            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
        }
        strokePaint.setStrokeWidth(style.getCandleSpacing());
        strokePaint.setColor(style.getAxisColor());

        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            // The highlight width is applied only when the paint is first created; later binds
            // leave it unchanged.
            fillPaint.setStrokeWidth(style.getHighlightWidth());
        }
        this.bounds.set(bounds);
    }

    @Override
    public void computePoints(int startPoint, int endPoint, int newEntry) {

    }

    @Override
    public void draw(Canvas canvas, int startIndex, int endIndex,
                     float minValue, float maxValue) {
        final KLineData data = chart.getData();
        final ChartStyle style = chart.getMarker();

        canvas.save();
        canvas.clipRect(bounds);
        for (int i = startIndex; i < endIndex; i++) {
            // style the fill paint and retrieve the associated entry
            KLineEntry entry =
                    ChartStyles.applyCandleStyle(fillPaint, data, i, style);
            // Insets the bar by 0.15 on each side, so entry 3 spans 3.15 to 3.85 and neighbouring
            // bars leave a gap. The y values here are not used.
            barPoints[0] = i + 0.15f;
            barPoints[1] = 0f;
            barPoints[2] = (i + 1) - 0.15f;
            barPoints[3] = 0f;
            // calculate the points of the bar
            chart.mapPoints(barPoints);

            // Only the y values are used: the volume's y and minValue's y.
            valuePoints[0] = 0f;
            valuePoints[1] = entry.getVolume();
            valuePoints[2] = 0f;
            valuePoints[3] = minValue;
            chart.transformPoints(null, valuePoints);

            // When volume and minValue map to within 1 px of each other, a 2 px bar is drawn
            // upward from the volume's y so the bar stays visible.
            if (Math.abs(valuePoints[1] - valuePoints[3]) < 1) {
                canvas.drawRect(barPoints[0], valuePoints[1] - 2,
                        barPoints[2], valuePoints[1], fillPaint);
            } else {
                // The bar spans from the volume's y to minValue's y, shortened by the frame stroke
                // width.
                canvas.drawRect(barPoints[0], valuePoints[1],
                        barPoints[2], valuePoints[3] - strokePaint.getStrokeWidth(), fillPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }
}
