/*
 * Draws the chart frame and horizontal grid lines, and labels the amount axis and the bottom price
 * row. attach fixes the content area, column width and row spacing. updateData takes the end
 * prices of both visible sides from the list order and widens one side's outer label so both
 * halves cover the same distance from the middle price. drawOverlay places five amount labels down
 * the left edge and six price labels in the 60 px strip under the grid.
 */
package com.dorsadex.chart.depthview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.dorsadex.chart.style.ChartStyle;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 网格层：绘制深度图外边框、水平分隔线及买卖单侧的最高价/最低价标签和中位价标签。
 */
public class DepthGridLayer implements DepthLayer {
    /** 价格标签画笔 */
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 网格画笔 */
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled once in attach from the label paint. The baseline offsets in drawOverlay rely on the
     * text size set there.
     */
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private final RectF bounds = new RectF();
    private final float[] pointBuf = new float[2];
    /** 列宽（用于位置计算） */
    private float columnWidth = 0;
    /** 网格行间距 */
    private float gridStep;
    /** 当前买单最高价 */
    private float highBid;
    /** 当前买单最低价 */
    private float lowBid;
    /** 当前卖单最高价 */
    private float highAsk;
    /** 当前卖单最低价 */
    private float lowAsk;
    /** 所属图表 */
    private DepthRender mView;

    /**
     * The label strip and the row and column sizes are all derived from the bounds given here.
     */
    @Override
    public void attach(RectF bounds, DepthRender chart) {
        this.mView = chart;
        final ChartStyle style = chart.getMarker();
        gridPaint.setColor(style.getTimeLineColor());
        gridPaint.setStrokeWidth(style.getHistoryLength());
        labelPaint.setTextSize(style.getYLabelWidth());
        labelPaint.setColor(style.getXLabelColor());
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.getFontMetrics(fontMetrics);
        this.bounds.set(bounds);
        // 预留标签区域
        this.bounds.bottom -= 60;
        // A twentieth of the width; used as the gap that keeps the inner price labels off the
        // centre line.
        columnWidth = (this.bounds.right - this.bounds.left) / 20;
        // Four equal bands, matching the five amount labels drawn at band edges.
        gridStep = this.bounds.height() / 4;
    }


    /**
     * The first list entry is taken as the price nearest the middle and the entry at count - 1 as
     * the farthest visible one.
     */
    @Override
    public void updateData(int asks, int bids) {
        final List<OrderItem> cumulativeSellingPrice = mView.getData2().getAsks();
        final List<OrderItem> cumulativeBuyingPrice = mView.getData2().getBids();
        // An empty or fully cut side reports 0 for both of its prices.
        if (bids == 0 || cumulativeBuyingPrice.size() == 0) {
            highBid = lowBid = 0;
        } else {
            highBid = cumulativeBuyingPrice.get(0).price;
            lowBid = cumulativeBuyingPrice.get(bids - 1).price;
        }
        if (asks == 0 || cumulativeSellingPrice.size() == 0) {
            highAsk = lowAsk = 0;
        } else {
            lowAsk = cumulativeSellingPrice.get(0).price;
            highAsk = cumulativeSellingPrice.get(asks - 1).price;
        }
        // 两边分值 以价格大的为准
        float mid = mView.getMidPrice();
        // Distance from the middle price to each side's outer label.
        float newLow = mid - lowBid;
        float newHigh = highAsk - mid;

        // The closer side is pushed out to match the farther one. Example: mid 100, lowBid 90 and
        // highAsk 103 give distances 10 and 3, so highAsk becomes 110.
        if (newLow > newHigh) {
            highAsk = mid + newLow;//设置卖增加值一样，只是显示价格改变
        } else {
            lowBid = mid - newHigh;//设置低价等同价。屏蔽低价，只显示够高价
        }

    }


    /**
     * Draws the frame around the content area, then four lines one band apart; the fourth sits on
     * the bottom edge.
     */
    @Override
    public void drawContent(Canvas canvas, int asks, int bids) {
        final ChartStyle style = mView.getMarker();
        gridPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(bounds, gridPaint);
        for (int i = 0; i < 4; ++i) {
            float pos = bounds.top + (i + 1) * gridStep;
            canvas.drawLine(bounds.left, pos, bounds.right, pos, gridPaint);
        }
        // 裁剪画布
        canvas.save();
        canvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.bottom + style.getXLabelHeight());
        canvas.restore();
    }

    @Override
    public void drawOverlay(Canvas canvas, int asks, int bids) {
        //左侧Y轴
        float gridX = bounds.left + 10;
        float maxValue = mView.getCandleWidth();
        // Labels run from the top edge down to the bottom edge, with values stepping from the
        // padded maximum to zero. Example: a maximum of 6.25 gives 6.25, 4.6875, 3.125, 1.5625, 0.
        for (int i = 0; i < 5; ++i) {
            float gridY = bounds.top + i * gridStep;
            pointBuf[1] = gridY;
            mView.mapPoints(pointBuf);
            String label = mView.getPriceFormat().format(maxValue - (i * maxValue) / 4f);
            // The top label's baseline is pushed down by the font's top metric so the text hangs
            // below the frame. The other labels sit just above their line.
            if (i == 0) {
                pointBuf[0] = gridY - fontMetrics.top;
            } else if (i == 4) {
                pointBuf[0] = gridY - fontMetrics.bottom;
            } else {
                pointBuf[0] = gridY - fontMetrics.bottom;
            }
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, gridX, pointBuf[0], labelPaint);
        }
        // Baseline in the middle of the 60 px strip under the grid.
        float gridY = bounds.bottom + 30;
        //买卖的最大，最小，中间值显示
        DecimalFormat dcFormat = mView.getAmountFormat();
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        // The nearest bid price is right-aligned one column left of the centre. The farthest bid
        // price starts 20 px in from the left edge.
        canvas.drawText(dcFormat.format(highBid), bounds.left + bounds.width() / 2 - columnWidth, gridY, labelPaint);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(dcFormat.format(lowBid), bounds.left + 20, gridY, labelPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The quarter-width label is the average of the outer bid price and the middle price,
        // capped at the nearest bid so it never passes the label beside the centre.
        float mid = (lowBid + mView.getMidPrice()) / 2;
        mid = mid > highBid ? highBid : mid;
        canvas.drawText(dcFormat.format(mid), bounds.left + bounds.width() / 4, gridY, labelPaint);

        labelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(dcFormat.format(highAsk), bounds.right - 20, gridY, labelPaint);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        // The ask side mirrors the bid side: nearest ask one column right of the centre, farthest
        // ask 20 px in from the right edge.
        canvas.drawText(dcFormat.format(lowAsk), bounds.left + bounds.width() / 2 + columnWidth, gridY, labelPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The three-quarter label averages the outer ask price and the middle price, floored at
        // the nearest ask.
        mid = (highAsk + mView.getMidPrice()) / 2;
        mid = mid < lowAsk ? lowAsk : mid;
        String label = dcFormat.format(mid);
        canvas.drawText(label, bounds.left + bounds.width() * 3 / 4, gridY, labelPaint);

    }
}
