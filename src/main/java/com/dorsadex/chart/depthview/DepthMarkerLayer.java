/*
 * Draws the touch crosshair and its two boxed labels from state set through setMarker. Nothing is
 * drawn while no touch is active. Only the overlay step does any work; the data and content steps
 * are empty.
 */
package com.dorsadex.chart.depthview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.dorsadex.chart.style.ChartStyle;

/**
 * 十字标线层：在触摸高亮时绘制水平线 + 垂直十字线，以及底部价格标签和左侧累计量文本。
 * <p>通过 {@link #setMarker(float, float, String, String)} 设置标线位置和文本内容。</p>
 */
public class DepthMarkerLayer
        implements DepthLayer {
    /** 十字线画笔 */
    private Paint crossPaint;
    /** 标签文本画笔 */
    private Paint textPaint;
    /** 标签背景填充画笔 */
    private Paint boxFillPaint;
    /** 标签边框画笔 */
    private Paint boxBorderPaint;
    private DepthRender chart;
    /** 当前标线屏幕 X 坐标 */
    private float markerX;
    /** 当前标线屏幕 Y 坐标 */
    private float markerY;
    /** 底部价格标签文本 */
    private String priceLabel;
    /** 左侧累计量标签文本 */
    private String amountLabel;

    /**
     * All four paints are created anew on every attach, with colours and sizes from the chart's
     * style.
     */
    @Override
    public void attach(RectF bounds, DepthRender chart) {
        this.chart = chart;
        final ChartStyle style = chart.getMarker();

        crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setColor(style.getMacdHighlightTextColor());
        crossPaint.setStrokeWidth(style.getAxisLabelSize());
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(style.getKdjTextColor());
        textPaint.setTextSize(style.getGridLabelSize());
        boxFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxFillPaint.setStyle(Paint.Style.FILL);
        boxFillPaint.setColor(style.getTextBgColor());
        boxBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxBorderPaint.setStyle(Paint.Style.STROKE);
        boxBorderPaint.setStrokeWidth(1);
        boxBorderPaint.setColor(style.getTextBgBorderColor());
    }


    /**
     * The price and amount labels are measured here, so setMarker must have supplied text before a
     * touch frame is drawn.
     */
    @Override
    public void drawOverlay(Canvas canvas, int asks, int bids) {
        if (!chart.isTouchActive()) {
            return;
        }
        // The crosshair spans the chart's content rect, not the area passed to attach.
        RectF bounds = chart.getContentRect();
        // 水平线
        canvas.drawLine(bounds.left, markerY, bounds.right, markerY, crossPaint);
        // 垂直十字
        canvas.drawLine(markerX, bounds.top, markerX, bounds.bottom, crossPaint);
        // 底部价格标签
        Rect rect = new Rect();
        textPaint.getTextBounds(priceLabel, 0, priceLabel.length(), rect);
        // Left x of the price text, which centres the text on the crosshair.
        int width = (int) markerX - rect.width() / 2;
        int heightIndex = (int) bounds.bottom - 60;
        // The box spans from 20 px left of the text to 40 px past its right end. Vertically it
        // fills the 60 px strip above the content bottom, less 2 px.
        RectF bottomRect = new RectF(width - 20, heightIndex, rect.width() + width + 40, bounds.bottom - 2);
        canvas.drawRoundRect(bottomRect, 10, 10, boxFillPaint);
        canvas.drawRoundRect(bottomRect, 10, 10, boxBorderPaint);

        rect = new Rect();
        textPaint.getTextBounds(amountLabel, 0, amountLabel.length(), rect);
        // The amount box is pinned 2 px inside the left edge and is 60 px tall, centred on the
        // horizontal line.
        int leftX = (int) bounds.left + 2;
        heightIndex = (int) markerY - 30;
        RectF leftRect = new RectF(leftX, heightIndex, rect.width() + leftX + 40, markerY + 30);
        //左侧累计单
        canvas.drawRoundRect(leftRect, 10, 10, boxFillPaint);
        canvas.drawRoundRect(leftRect, 10, 10, boxBorderPaint);
        // Baseline at markerY + 10, which is 40 px below the box top. The price text is drawn last
        // of all so it sits above its own box.
        canvas.drawText(amountLabel, leftX + 20, heightIndex + 40, textPaint);
        //绘制底部价格标签
        canvas.drawText(priceLabel, width, bounds.bottom - 20, textPaint);
    }

    /**
     * 设置十字线位置
     */
    public void setMarker(float x, float y, String price, String amount) {
        // Stores the position and text for the next overlay pass; nothing is redrawn here.
        markerX = x;
        markerY = y;
        priceLabel = price;
        amountLabel = amount;
    }

    @Override
    public void updateData(int asks, int bids) {
    }

    @Override
    public void drawContent(Canvas canvas, int asks, int bids) {
    }
}
