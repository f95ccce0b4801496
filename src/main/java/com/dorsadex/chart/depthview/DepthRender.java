/*
 * Holds the state shared by the depth-chart renderer: the order book and mid price from setData,
 * the touch point, the price and amount formats and three layers. computeBaseMatrix turns the book
 * into the matrix that places prices around the mid price on screen, so data2 must be set before
 * it runs. Subclasses supply the candle width.
 */
package com.dorsadex.chart.depthview;

import android.content.Context;

import com.dorsadex.chart.klineview.renderer2.BaseRenderer;
import com.dorsadex.chart.util.DecimalFormats;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class DepthRender extends BaseRenderer {

    final List<DepthLayer> layers = new ArrayList<>();

    final DepthCurveLayer curveLayer = new DepthCurveLayer();
    final DepthGridLayer gridLayer = new DepthGridLayer();
    final DepthMarkerLayer markerLayer = new DepthMarkerLayer();

    abstract float getCandleWidth();

    /**
     * Number of ask and bid levels in use; computeBaseMatrix reads entry count - 1 of each side,
     * so a nonzero count must not exceed that side's size.
     */
    int askCount;
    int bidCount;
    private float midPrice;
    DepthData data2;

    private DecimalFormat priceFormat = DecimalFormats.createFormat(2);//保留2位小数
    private DecimalFormat amountFormat = DecimalFormats.createFormat(8);//保留8位小数

    protected DepthRender(Context context) {
        super(context);
    }


    public void setData(float midPrice, DepthData data) {
        this.data2 = data;
        this.midPrice = midPrice;
    }

    @Override
    public void setTouchPoint(float x, float y) {
        // A touch only arms the highlight when the book has at least one ask or bid; otherwise the
        // previous touch state stays as it was.
        if(data2 != null && (data2.getAsks().size() > 0 || data2.getBids().size() > 0)){
            touchActive = true;
            touchPoint[0] = x;
            touchPoint[1] = y;
        }
    }

    @Override
    public void resetTouch() {
        this.touchActive = false;
        touchPoint[0] = -1f;
        touchPoint[1] = -1f;
    }

    public float getMidPrice() {
        return midPrice;
    }

    public DepthData getData2() {
        return data2;
    }

    public DecimalFormat getPriceFormat() {
        return priceFormat;
    }

    public DecimalFormat getAmountFormat() {
        return amountFormat;
    }

    @Override
    protected void computeBaseMatrix(float left, float top, float right, float bottom) {
        // Half-width of the price range; it stays 1 when neither side yields a level, so an empty
        // book still gives a finite scale.
        float xSpread = 1f;

        List<OrderItem> lowestSellOrders = data2.getAsks();
        List<OrderItem> highestBuyOrders = data2.getBids();

        if (lowestSellOrders.size() != 0 || highestBuyOrders.size() != 0) {
            // With both sides present, the half-width is the distance from midPrice to the farther
            // of the last counted ask and bid: mid 100, last ask 110 and last bid 95 give 10, not
            // 5, so both sides fit symmetrically.
            if (lowestSellOrders.size() != 0 && askCount != 0) {
                if (highestBuyOrders.size() != 0 && bidCount != 0) {
                    //取离中间价较远的一侧作为参照
                    if (lowestSellOrders.get(askCount - 1).price - midPrice > midPrice - highestBuyOrders.get(bidCount - 1).price) {
                        xSpread = lowestSellOrders.get(askCount - 1).price - midPrice;
                    } else {
                        xSpread = midPrice - highestBuyOrders.get(bidCount - 1).price;
                    }
                } else if (askCount <= lowestSellOrders.size()) {
                    xSpread = lowestSellOrders.get(askCount - 1).price - midPrice;
                }
            } else if (bidCount <= highestBuyOrders.size()) {
                xSpread = midPrice - highestBuyOrders.get(bidCount - 1).price;
            }
        }

        // The full range is twice the half-width, so left = 600 with xSpread = 10 gives xScale =
        // 30 per price unit.
        float xScale = left / (xSpread * 2);
        float yScale = top / bottom;

        // Shifts y by -right, flips and scales it, then shifts by top, so y equal to right lands
        // at top and larger values rise; extraMatrix is cleared so no earlier transform remains.
        baseMatrix.reset();
        baseMatrix.postTranslate(0, -right);
        baseMatrix.postScale(xScale, -yScale);
        baseMatrix.postTranslate(0, top);

        extraMatrix.reset();
    }

    public void drawLabel(float price, float amount, String totalPrice, String totalAmount) {
        markerLayer.setMarker(price, amount, totalPrice, totalAmount);
    }

    public void setDigits(int amountDigits, int priceDigits){
        this.priceFormat = DecimalFormats.createFormat(priceDigits);//保留n位小数
        this.amountFormat = DecimalFormats.createFormat(amountDigits);//保留n位小数
    }
}
