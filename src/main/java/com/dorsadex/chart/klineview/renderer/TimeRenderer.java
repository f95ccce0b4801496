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
 * Draws the candles of the main chart for the candle intervals: per visible entry a wick from low
 * to high and a body from open to close, coloured and styled by applyCandleStyle.
 */
public class TimeRenderer implements Renderer {

    private final RectF bounds = new RectF();
    private final float[] wickPoints = new float[4];
    private final float[] bodyPoints = new float[4];
    private Paint candlePaint;
    private BaseRenderer chart;

    @Override
    public void bindChart(RectF bounds, BaseRenderer chart) {
        this.chart = chart;
        if (candlePaint == null) {
            candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        candlePaint.setStrokeWidth(chart.getMarker().getCandleLineWidth());
        this.bounds.set(bounds);
    }

    @Override
    public void computePoints(int startPoint, int endPoint, int newEntry) {

    }

    @Override
    public void draw(Canvas canvas, int startIndex, int endIndex, float minValue, float maxValue) {
        final KLineData data = chart.getData();
        final ChartStyle style = chart.getMarker();

        canvas.save();
        canvas.clipRect(bounds);
        for (int i = startIndex; i < endIndex; i++) {
            KLineEntry entry = ChartStyles.applyCandleStyle(candlePaint, data, i, style);

            // Wick through the middle of slot i, body inset by 0.15 on each side like the volume
            // bars.
            wickPoints[0] = i + 0.5f;
            wickPoints[1] = entry.getHigh();
            wickPoints[2] = i + 0.5f;
            wickPoints[3] = entry.getLow();
            chart.mapPoints(wickPoints);

            bodyPoints[0] = i + 0.15f;
            bodyPoints[1] = Math.max(entry.getOpen(), entry.getClose());
            bodyPoints[2] = (i + 1) - 0.15f;
            bodyPoints[3] = Math.min(entry.getOpen(), entry.getClose());
            chart.mapPoints(bodyPoints);

            canvas.drawLine(wickPoints[0], wickPoints[1], wickPoints[2], wickPoints[3], candlePaint);
            // A flat candle still shows a 1 px body.
            float bottom = Math.max(bodyPoints[3], bodyPoints[1] + 1);
            canvas.drawRect(bodyPoints[0], bodyPoints[1], bodyPoints[2], bottom, candlePaint);
        }
        canvas.restore();
    }

    @Override
    public void drawOverlay(Canvas canvas) {

    }
}
