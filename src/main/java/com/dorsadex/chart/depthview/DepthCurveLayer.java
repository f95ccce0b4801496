/*
 * Turns the visible bid and ask levels into stepped cumulative-amount lines and filled areas, with
 * bids mirrored to the left of the centre and asks to the right. updateData puts each level into
 * raw price distances and cumulative amounts. drawContent then maps those arrays to screen
 * coordinates in place, draws them, and builds the fill paths. drawOverlay hit-tests the touch x
 * against the resulting screen segments and asks the chart to draw a price and cumulative amount
 * label. Because the arrays are changed in place, the three steps must run in this order on every
 * frame.
 */
package com.dorsadex.chart.depthview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.dorsadex.chart.style.ChartStyle;
import com.dorsadex.chart.util.DecimalFormats;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 深度曲线层：绘制买卖盘的累计委托价格曲线及对应的填充区域。
 * <p>处理横坐标反向映射（通过 midPrice 左右镜像）和边界扩展（超出部分 fills 到边缘）。</p>
 */
public class DepthCurveLayer implements DepthLayer {
    /** 卖单线画笔 */
    private final Paint askLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 买单线画笔 */
    private final Paint bidLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 卖单填充画笔 */
    private final Paint askFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 买单填充画笔 */
    private final Paint bidFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 卖单采样点 X 值 */
    private float[] askX = new float[4];
    /** 买单采样点 X 值 */
    private float[] bidX = new float[4];
    /** 卖单 (x,y) 交替数组 */
    private float[] askPoints = new float[4];
    /** 买单 (x,y) 交替数组 */
    private float[] bidPoints = new float[4];
    /** 填充路径复用 */
    private final Path askPath = new Path();
    /** 填充路径复用 */
    private final Path bidPath = new Path();
    /** 绘制区域（预留标签高度后的内容区） */
    private final RectF bounds = new RectF();
    /** 成交量格式化 */
    private final DecimalFormat amountFormat = DecimalFormats.createFormat(2);
    /** 价格格式化 */
    private final DecimalFormat priceFormat = DecimalFormats.createFormat(8);
    /** 所属图表 */
    private DepthRender chart;

    /**
     * Stroke colours, fill colours and the bounds are set here, so attach must run before any
     * drawing.
     */
    @Override
    public void attach(RectF bounds, DepthRender chart) {
        this.chart = chart;
        final ChartStyle style = chart.getMarker();
        askLinePaint.setStyle(Paint.Style.STROKE);
        bidLinePaint.setStyle(Paint.Style.STROKE);
        askLinePaint.setColor(style.getDecreasingColor());
        bidLinePaint.setColor(style.getMarkerBorderColor());
        askLinePaint.setStrokeWidth(2);
        bidLinePaint.setStrokeWidth(2);
        askFillPaint.setStyle(Paint.Style.FILL);
        askFillPaint.setColor(style.getAskFillColor());
        bidFillPaint.setStyle(Paint.Style.FILL);
        bidFillPaint.setColor(style.getBidFillColor());
        // The bottom 60 px are kept out of the content area for the price labels.
        this.bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom - 60);
    }

    /**
     * Each level takes four slots per array: bidPoints/askPoints hold y values at odd indices
     * (segment start and end amounts), and bidX/askX hold x values at even indices (segment start
     * and end price distances from mid).
     */
    @Override
    public void updateData(int asks, int bids) {
        // 将点数据转为坐标
        float mid = chart.getMidPrice();
        List<OrderItem> bidOrders = chart.getData2().getBids();
        // Arrays only grow, never shrink; later frames use just the first count × 4 entries.
        if (bidPoints.length < bids * 4) {
            bidPoints = new float[bids * 4];
            bidX = new float[bids * 4];
        }
        // Running total, so each level's start height is the sum of all amounts up to and
        // including it.
        float endAmount = 0f;
        for (int i = 0; i < bids; i++) {
            // 累计成交量
            endAmount += bidOrders.get(i).amount;
            // The segment ends at the next visible level's total. The last visible level ends flat
            // at its own total. Example: amounts 2 and 3 give level 0 rising from 2 to 5, and
            // level 1 staying at 5.
            float amount = i + 1 < bids ? bidOrders.get(i + 1).amount + endAmount : endAmount;
            // The x slots here are placeholders that drawContent overwrites with screen x values.
            bidPoints[i * 4] = 0f;
            bidPoints[i * 4 + 1] = endAmount;
            bidPoints[i * 4 + 2] = 0f;
            bidPoints[i * 4 + 3] = amount;
            //终点x
            bidX[i * 4] = mid - bidOrders.get(i).price;
            bidX[i * 4 + 1] = 0f;
            //起点x
            float lastPrice = bidOrders.get(i).price;
            // The end x checks the full list, not the visible count, so the last visible segment
            // can reach the price of the first hidden level while its height stays flat.
            if (bidOrders.size() > i + 1) {
                lastPrice = bidOrders.get(i + 1).price;
            }
            bidX[i * 4 + 2] = mid - lastPrice;
            bidX[i * 4 + 3] = 0f;
        }
        List<OrderItem> askOrders = chart.getData2().getAsks();
        if (askPoints.length < asks * 4) {
            askPoints = new float[asks * 4];
            askX = new float[asks * 4];
        }
        endAmount = 0f;
        for (int i = 0; i < asks; i++) {
            // 累计成交量
            endAmount += askOrders.get(i).amount;
            float amount = i + 1 < asks ? askOrders.get(i + 1).amount + endAmount : endAmount;
            askPoints[i * 4] = 0f;
            askPoints[i * 4 + 1] = endAmount;
            askPoints[i * 4 + 2] = 0f;
            askPoints[i * 4 + 3] = amount;
            //起点x
            askX[i * 4] = askOrders.get(i).price - mid;
            askX[i * 4 + 1] = 0;
            //终点x
            float lastPrice = askOrders.get(i).price;
            if (askOrders.size() > i + 1) {
                lastPrice = askOrders.get(i + 1).price;
            }
            askX[i * 4 + 2] = lastPrice - mid;
            askX[i * 4 + 3] = 0;
        }
    }


    /**
     * 绘制内容
     */
    @Override
    public void drawContent(Canvas canvas, int asks, int bids) {
        // Distances are mapped to screen units in place. Calling this again without a new
        // updateData would map values that are already mapped.
        chart.mapPoints(bidX);
        chart.transformPoints(null, bidPoints);
        //计算买单的终点x，中点-起点
        for (int i = 0; i < bids * 4; i += 4) {
            // Subtracting from the content centre mirrors bid distances leftward, so lower bids
            // sit farther left.
            bidX[i] = chart.getContentRect().left + chart.getContentRect().width() / 2 - bidX[i];
            bidX[i + 2] = chart.getContentRect().left + chart.getContentRect().width() / 2 - bidX[i + 2];
            bidPoints[i] = bidX[i];
            bidPoints[i + 2] = bidX[i + 2];
            bidPoints[i + 1] = bidPoints[i + 1];
            bidPoints[i + 3] = bidPoints[i + 3];
        }
        // Each level supplies one line segment, which gives the stepped bid curve.
        canvas.drawLines(bidPoints, 0, bids * 4, bidLinePaint);
        chart.mapPoints(askX);
        chart.transformPoints(null, askPoints);
        //计算卖单的终点x，中点+起点
        for (int i = 0; i < asks * 4; i += 4) {
            // Ask distances are shifted right of the centre, so higher asks sit farther right.
            askX[i] += bounds.width() / 2;
            askX[i + 2] += bounds.width() / 2;
            askPoints[i] = askX[i];
            askPoints[i + 2] = askX[i + 2];
        }
        canvas.drawLines(askPoints, 0, asks * 4, askLinePaint);
        // 买单填充
        float[] pos = new float[]{bounds.left, bounds.bottom};
        // Ends as the x of the final path point before the path drops to the bottom edge.
        float lastX = 0f; //连接开始点或第一个点的x
        bidPath.reset();
        // The fill outline follows each segment start, then the last segment end, then drops to
        // the bottom, runs back along it, and closes at the first point.
        bidPath.moveTo(bidX[0], bidPoints[1]);
        for (int i = 0; i < bids * 4; i = i + 4) {
            bidPath.lineTo(bidX[i], bidPoints[i + 1]);
            lastX = bidX[i];
            // On the last level the outline also goes to the segment end. For bids that x is held
            // no lower than -100, so a far-off hidden price does not stretch the path far off
            // screen.
            if (i + 4 >= bids * 4) {
                //最后1个点时 往左右移动到一定距离后绘制个Y轴
                lastX = bidX[i + 2] < -100 ? -100 : bidX[i + 2];
                bidPath.lineTo(lastX, bidPoints[i + 3]);
            }
        }
        //X轴到起点
        bidPath.lineTo(lastX, pos[1]);
        //起点连接开始点
        bidPath.lineTo(bidX[0], pos[1]);
        //起点
        bidPath.lineTo(bidX[0], bidPoints[1]);
        bidLinePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(bidPath, bidFillPaint);
        // 卖单填充
        pos[0] = bounds.right;
        pos[1] = bounds.bottom;
        askPath.reset();
        askPath.moveTo(askX[0], askPoints[1]);
        for (int i = 0; i < asks * 4; i = i + 4) {
            askPath.lineTo(askX[i], askPoints[i + 1]);
            lastX = askX[i];
            // For asks the last end x is held no higher than the right edge plus 100 px.
            if (i + 4 >= asks * 4) {
                //最后1个点时 往左右移动到一定距离后绘制个Y轴
                lastX = askX[i + 2] > bounds.right + 100 ? bounds.right + 100 : askX[i + 2];
                askPath.lineTo(lastX, askPoints[i + 3]);
            }
        }
        //X轴到起点
        askPath.lineTo(lastX, pos[1]);
        //起点连接开始点
        askPath.lineTo(askX[0], pos[1]);
        //起点
        askPath.lineTo(askX[0], askPoints[1]);
        askLinePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(askPath, askFillPaint);
    }


    /**
     * 绘制触摸点对应的价格与累计量标签
     */
    @Override
    public void drawOverlay(Canvas canvas, int asks, int bids) {
        // Labels appear only while a touch is active. The hit-test uses the screen x values that
        // drawContent left in the arrays.
        if (!chart.isTouchActive()) {
            return;
        }

        // 数据索引
        int index = 0;
        // 坐标数组中的索引
        int pointIndex = 0;
        // Screen x of the content centre, where both curves begin.
        float dataX = chart.getContentRect().left + chart.getContentRect().width() / 2;
        boolean found = false;
        float price = 0f;
        final float[] point = chart.getTouchPoint();
        // Bids are searched first; if a bid segment matches, the ask side is not searched.
        for (int i = 0; i < bids * 4; i += 4) {
            // The first branch catches a touch between the first bid point and the centre, which
            // labels level 0 at its start point.
            if (i == 0 && point[0] >= bidX[i] && point[0] <= dataX) {
                //起始点从左边滑动越过开始点
                price = chart.getData2().getBids().get(i).price;
                index = i / 4;
                found = true;
                pointIndex = i;
                break;
            } else if (bidX[i] >= point[0] && bidX[i + 2] <= point[0]) {
                //从最右边滑动
                index = i / 4 + 1;
                // A touch inside a segment labels the next level at the segment end, clamped to
                // the last list entry. Example: a touch within level 0's span reports level 1's
                // price.
                if (index >= chart.getData2().getBids().size()) {
                    index = chart.getData2().getBids().size() - 1;
                }
                price = chart.getData2().getBids().get(index).price;
                pointIndex = i + 2;
                found = true;
                break;
            } else if (point[0] <= bidX[i] && i + 4 >= bids * 4) {
                //从最左边滑动经过关闭点的情况
                int next = i / 4 + 1;
                // A touch past the last visible level snaps to the end of that last segment.
                if (next >= chart.getData2().getBids().size()) {
                    next = chart.getData2().getBids().size() - 1;
                }
                index = next;
                price = chart.getData2().getBids().get(index).price;
                found = true;
                pointIndex = i + 2;
                break;
            }
        }
        // The reported amount is the sum up to the chosen index. That index can be the first
        // hidden level, which matches the end x that updateData took from the full list.
        if (found) {
            chart.drawLabel(bidX[pointIndex], bidPoints[pointIndex + 1], priceFormat.format(price)
                    , amountFormat.format(cumulativeAmount(false, index)));
            return;
        }

        // Mirror of the bid search: asks grow rightward, so the comparisons are reversed.
        for (int i = 0; i < asks * 4; i += 4) {
            if (i == 0 && point[0] <= askX[i] && point[0] >= dataX) {
                //左边起点经过
                index = i / 4;
                price = chart.getData2().getAsks().get(i).price;
                found = true;
                pointIndex = i;
                break;
            } else if (askX[i] <= point[0] && askX[i + 2] >= point[0]) {
                //右边经过
                index = i / 4 + 1;
                if (index >= chart.getData2().getAsks().size()) {
                    index = chart.getData2().getAsks().size() - 1;
                }
                price = chart.getData2().getAsks().get(index).price;
                found = true;
                pointIndex = i + 2;
                break;
            } else if (point[0] >= askX[i] && i + 4 >= asks * 4) {
                //滑动经过关闭点的情况
                int next = i / 4 + 1;
                if (next >= chart.getData2().getAsks().size()) {
                    next = chart.getData2().getAsks().size() - 1;
                }
                index = next;
                price = chart.getData2().getAsks().get(index).price;
                found = true;
                pointIndex = i + 2;
                break;
            }
        }
        if (found) {
            chart.drawLabel(askX[pointIndex], askPoints[pointIndex + 1], priceFormat.format(price)
                    , amountFormat.format(cumulativeAmount(true, index)));
        }
    }

    /**
     * 计算从第一档到指定档位的累计量
     */
    private float cumulativeAmount(boolean asks, int index) {
        // Inclusive sum from level 0 to index over the full list, not the visible count. Example:
        // amounts 2, 3, 4 with index 1 give 5.
        List<OrderItem> list = asks ? chart.getData2().getAsks() : chart.getData2().getBids();
        float sum = 0f;
        for (int i = 0; i <= index; i++) {
            sum += list.get(i).amount;
        }
        return sum;
    }
}
