/*
 * Shows a centred message over the whole content area when the chart has no entries. bindChart
 * ignores its bounds argument, takes the chart's content rect instead and keeps the style for
 * later. drawOverlay checks the entry list on every frame. If the data is enabled it shows the
 * loading text; otherwise it shows the empty text with the error size and color.
 */
package com.dorsadex.chart.klineview.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.style.ChartStyle;

public class EmptyTextRenderer implements Renderer {

    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private final RectF bounds = new RectF();
    private Paint textPaint;

    private ChartStyle style;
    private BaseRenderer chart;

    @Override
    public void bindChart(RectF bounds, BaseRenderer chart) {
        this.chart = chart;
        // Using the content rect centres the message on the whole chart rather than on a single
        // pane.
        this.bounds.set(chart.getContentRect());
        this.style = chart.getMarker();

        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void computePoints(int startPoint, int endPoint, int newEntry) {

    }

    @Override
    public void draw(Canvas canvas, int startIdx, int endIdx, float minValue,
                     float maxValue) {

    }

    @Override
    public void drawOverlay(Canvas canvas) {
        final KLineData data = chart.getData();
        // Nothing is drawn once there is at least one entry.
        if (data.getEntries().size() == 0) {
            final String text;
            if (data.isEnabled()) {
                textPaint.setTextSize(style.getBoxTextSize());
                textPaint.setColor(style.getLoadingTextColor());
                text = style.getLoadingText();
            } else {
                textPaint.setTextSize(style.getErrorTextSize());
                textPaint.setColor(style.getErrorTextColor());
                text = style.getEmptyText();
            }
            // The metrics must be read after the text size is set, because they depend on it.
            textPaint.getFontMetrics(fontMetrics);
            // The baseline centres the glyph box vertically. With bounds 0 to 100, top -20 and
            // bottom 5, y = (100 + 20 - 5) / 2 = 57.5. x is the horizontal centre of the
            // bounds.
            canvas.drawText(text, bounds.centerX(),
                    (bounds.top + bounds.bottom - fontMetrics.top - fontMetrics.bottom)/2,
                    textPaint);
        }
    }
}
