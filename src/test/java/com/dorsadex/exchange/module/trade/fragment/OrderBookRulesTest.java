package com.dorsadex.exchange.module.trade.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.dorsadex.chart.depthview.DepthChart;
import com.dorsadex.chart.depthview.DepthData;
import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.exchange.module.market.order.OrderItemUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules under the order book and the depth chart: levels grouped at the chosen precision
 * (bids rounded down, asks up, neighbours at one rounded price summed) and the depth chart's
 * cumulative totals, the wider side cut at the other side's price span.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBookRulesTest {

    @Test
    public void precisionGroupsNeighbouringLevelsRoundingBidsDownAndAsksUp() {
        List<OrderItem> bids = OrderItemUtils.aggregateByPrice(
                levels(1.239f, 1f, 1.231f, 2f, 1.2f, 4f), false, 2);
        assertEquals(Arrays.asList("1.23", "1.20"), targets(bids));
        assertEquals(3f, bids.get(0).amount, 1e-6f);
        assertEquals(4f, bids.get(1).amount, 1e-6f);
        assertEquals(2, bids.get(0).getOrder_type());

        List<OrderItem> asks = OrderItemUtils.aggregateByPrice(
                levels(1.231f, 1f, 1.239f, 2f, 1.25f, 4f), true, 2);
        assertEquals(Arrays.asList("1.24", "1.25"), targets(asks));
        assertEquals(1.24f, asks.get(0).price, 1e-6f);
        assertEquals(3f, asks.get(0).amount, 1e-6f);
        assertEquals(1, asks.get(0).getOrder_type());

        // One digit fewer merges what two digits kept apart; no levels give no rows.
        assertEquals(Arrays.asList("1.3"), targets(OrderItemUtils.aggregateByPrice(
                levels(1.231f, 1f, 1.239f, 2f, 1.25f, 4f), true, 1)));
        assertEquals(0, OrderItemUtils.aggregateByPrice(new ArrayList<>(), true, 2).size());
    }

    @Test
    public void depthChartAccumulatesTheVisibleLevels() {
        // Mid 100: the bids reach 20 below it, the asks only 10 above, so the 80 bid is cut off.
        DepthData depth = new DepthData(levels(99f, 2f, 95f, 3f, 80f, 10f), levels(101f, 1f, 104f, 4f, 110f, 5f));
        assertEquals(12.5f, drawnTop(depth), 1e-4f);

        // Asks reaching farther than the bids are cut the same way: bids 2 + 3 = 5 against asks
        // 1 + 4 (130 cut), so the top is 5 * 5/4.
        depth = new DepthData(levels(99f, 2f, 95f, 3f), levels(101f, 1f, 104f, 4f, 130f, 50f));
        assertEquals(6.25f, drawnTop(depth), 1e-4f);
    }

    /** Draws the chart and returns its top: the larger cumulative total plus a quarter. */
    private static float drawnTop(DepthData depth) {
        DepthChart chart = new DepthChart(RuntimeEnvironment.getApplication());
        RectF bounds = new RectF(0, 0, 800, 400);
        chart.setContentRect(bounds);
        chart.layout(bounds);
        chart.setData((depth.getAsks().get(0).price + depth.getBids().get(0).price) / 2, depth);
        chart.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)));
        return chart.getCandleWidth();
    }

    private static List<OrderItem> levels(float... priceAmount) {
        List<OrderItem> list = new ArrayList<>();
        for (int i = 0; i < priceAmount.length; i += 2) {
            list.add(new OrderItem(priceAmount[i], priceAmount[i + 1]));
        }
        return list;
    }

    private static List<String> targets(List<OrderItem> items) {
        List<String> list = new ArrayList<>();
        for (OrderItem item : items) {
            list.add(item.getTarget_price());
        }
        return list;
    }
}
