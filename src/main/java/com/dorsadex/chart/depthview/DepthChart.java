/*
 * Draws an order-book depth chart by running three layers (grid, curves, marker) in a fixed pass
 * order over the same bid and ask data. Each frame, draw first trims the visible levels so that
 * both sides cover the same price distance from the middle price. It then sets the amount scale
 * from the larger visible cumulative total and builds the base matrix. After that it runs every
 * layer's data step, then every layer's content step, then every layer's overlay step. layout must
 * run first, because it stores the bounds and hands this renderer to each layer.
 */
package com.dorsadex.chart.depthview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

/**
 * 深度图渲染器实现：组合网格/曲线/标线 3 层完成深度图绘制。
 * <p>负责可见范围计算，按价格跨度较小的一侧截断另一侧的可见档位。</p>
 */
public class DepthChart extends DepthRender {
    private int selectedIndex = 0;
    /**
     * Copy of the rectangle passed to layout; its width, and its height less the 60 px label
     * strip, size the base matrix.
     */
    private final RectF bounds = new RectF();
    /**
     * Receives the two values computeRange derives from the 0..getCandleWidth() amount range,
     * which then feed computeBaseMatrix.
     */
    private final float[] pointBuf = new float[2];

    /**
     * The order of these adds is the drawing order in every pass, so marker output lands on top of
     * the curves, which land on top of the grid.
     */
    public DepthChart(Context context) {
        super(context);
        layers.add(gridLayer);
        layers.add(curveLayer);
        layers.add(markerLayer);
    }

    /**
     * 计算可见范围
     */
    private void computeVisibleRange() {
        final List<OrderItem> asks = data2.getAsks();
        final List<OrderItem> bids = data2.getBids();

        // Both counts start at the full list sizes, and at most one side is cut below.
        askCount = asks.size();
        bidCount = bids.size();

        //两侧相对中间价的价格跨度
        // An empty side has no span to cut the other side to, so that side is kept whole.
        float bidSpan = bidCount == 0 ? Float.MAX_VALUE : getMidPrice() - bids.get(bidCount - 1).price;
        float askSpan = askCount == 0 ? Float.MAX_VALUE : asks.get(askCount - 1).price - getMidPrice();
        // Example: with mid 100, bids 99, 98, 90 and asks 101, 103, bidSpan is 10 and askSpan is
        // 3, so bids at distances 1, 2, 10 are cut at the third and bidCount becomes 2. On equal
        // spans the ask side is the one scanned.
        if (bidSpan > askSpan) {
            //买单侧截断到卖单侧的跨度
            for (int i = 0; i < bids.size(); i++) {
                float temp = bids.get(i).price;
                temp = getMidPrice() - temp;
                if (temp > askSpan) {
                    // The cut relies on prices moving steadily away from the middle price; the
                    // first level farther than the other side's span ends the visible range.
                    bidCount = i;
                    break;
                }
            }
        } else {
            //卖单侧截断到买单侧的跨度
            for (int i = 0; i < asks.size(); i++) {
                float temp = asks.get(i).price;
                temp = temp - getMidPrice();
                if (temp > bidSpan) {
                    askCount = i;
                    break;
                }
            }
        }
        // Zoom is reset to 1 on every frame, so no zoom level carries over between draws.
        setZoom(1f);//设置缩放

        //计算坐标缩放系数
        float high = getCandleWidth();
        float low = 0;
        // The vertical range runs from zero amount to the padded maximum, and the matrix height
        // drops 60 px to match the label strip that the layers also subtract.
        computeRange(pointBuf, low, high);
        //基础矩阵
        computeBaseMatrix(bounds.width(), bounds.height() - 60, pointBuf[0], pointBuf[1]);
    }

    @Override
    public void layout(RectF bounds) {
        // The stored copy is taken before the layers attach.
        this.bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        // Each layer reads its paints and style from this renderer during attach, so draw must not
        // run before layout.
        for (DepthLayer layer : layers) {
            layer.attach(bounds, this);
        }
    }


    @Override
    public void setTouchPoint(float x, float y) {
        super.setTouchPoint(x, y);
    }

    @Override
    public void movePrevious(float x, float y) {
    }

    @Override
    public void moveNext(float x, float y) {
    }


    /**
     * Returns 1.25 times the larger of the two visible cumulative totals, so the tallest curve
     * ends at 80% of the height. Example: visible ask amounts 2 and 3 (total 5) and bid amount 4
     * give 5 × 5 / 4 = 6.25.
     */
    @Override
    public float getCandleWidth() {
        final List<OrderItem> cumulativeSellingPrice = data2.getAsks();
        final List<OrderItem> cumulativeBuyingPrice = data2.getBids();
        float sumUp = 0f;
        // Sums only up to askCount and bidCount, so the result depends on the counts set by the
        // last computeVisibleRange.
        for (int i = 0; i < askCount; i++) {
            //卖单累计量--找最大值
            sumUp += cumulativeSellingPrice.get(i).amount;
        }
        float sumBuy = 0f;
        for (int i = 0; i < bidCount; i++) {
            //买单累计量 找最大值
            sumBuy += cumulativeBuyingPrice.get(i).amount;
        }
        //上下最大值数据
        final float high = sumUp >= sumBuy ? sumUp : sumBuy;
        //预留顶部空白（5/4）
        return high * 5 / 4;
    }

    @Override
    public void draw(Canvas canvas) {
        //绘制内容
        try {
            // The counts and the matrix must be current before any layer converts data to
            // coordinates.
            computeVisibleRange();
            //更新数据
            for (DepthLayer layer : layers) {
                // All layers get their data step before any drawing, because the curve layer's
                // content step transforms the arrays built here in place.
                layer.updateData(askCount, bidCount);
            }
            //绘制层内容
            for (DepthLayer layer : layers) {
                layer.drawContent(canvas, askCount, bidCount);
            }
            //绘制层数据
            for (final DepthLayer layer : layers) {
                // The overlays run last so that touch labels and the crosshair are drawn over
                // every layer's content.
                layer.drawOverlay(canvas, askCount, bidCount);
            }
        } catch (Exception e) {
            // An exception stops the rest of the frame, and whatever was already drawn stays on
            // the canvas.
            e.printStackTrace();
        }

    }
}
