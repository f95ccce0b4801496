/*
 * Prepares order-book rows for the depth chart by rounding raw prices to a display scale, merging
 * consecutive rows that round to the same price, and flagging rows that match the user's open
 * orders. Bids round down and asks round up in all three steps. aggregateByPrice stores its scale
 * in a static field that roundPrice later reads, so roundPrice uses the scale of the most recent
 * aggregation, or 8 before any.
 */
package com.dorsadex.exchange.module.market.order;

import com.dorsadex.chart.depthview.OrderItem;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberFormatUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.bean.Order;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class OrderItemUtils {

    /**
     * Written by each aggregateByPrice call and read by roundPrice.
     */
    private static int scale = 8;

    /**
     * Sets the mine flag on at most buyDepth bids and sellDepth asks, taken from the front of each
     * list; rows past the depth keep their previous flag. When logged out or with no orders it
     * returns early, leaving every earlier flag untouched.
     */
    public static void markMine(final List<OrderItem> bids, final List<OrderItem> asks,
                                final int scale, final int buyDepth, final int sellDepth) {
        if (!MemberSession.getInstance().isLoggedIn()) return;
        final List<Order> orders = OrderManager.getInstance().getOrders();
        if (CommonUtils.isEmpty(orders)) return;
        int count = 0;
        // marking my bids...
        final DecimalFormat decimalFormat = NumberFormatUtils.createDecimalFormat(scale);
        // Rounding must match aggregateByPrice for the same side, otherwise an order's formatted
        // price would not equal the row's target_price string.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        for (final OrderItem item : bids) {
            if (count >= buyDepth) break;
            item.setMine(isMine(item, "bid", orders, decimalFormat));
            count++;
        }
        // marking my asks...
        count = 0;
        decimalFormat.setRoundingMode(RoundingMode.UP);
        for (final OrderItem item : asks) {
            if (count >= sellDepth) break;
            item.setMine(isMine(item, "ask", orders, decimalFormat));
            count++;
        }
    }

    /**
     * Compares formatted strings rather than numbers, so the order price and the row's
     * target_price must come out of the same format and rounding mode to match.
     */
    private static boolean isMine(final OrderItem item, final String acceptedOrderSide,
                                  final List<Order> orders, final DecimalFormat decimalFormat) {
        for (final Order order : orders) {
            if (!(acceptedOrderSide.equals(order.getSide()))) continue;
            final String target_price = NumberFormatUtils.format(order.getPrice(), decimalFormat);
            if (target_price == null) continue;
            if (target_price.equals(item.getTarget_price())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects rows ordered so that equal rounded prices sit next to each other; only consecutive
     * runs are merged. It also overwrites target_price on every input row. Empty input returns an
     * empty list.
     */
    public static List<OrderItem> aggregateByPrice(final List<OrderItem> orders,
                                                   final boolean isSellOrder, final int scale) {
        OrderItemUtils.scale = scale;
        final List<OrderItem> aggregatedList = new ArrayList<>();
        final DecimalFormat decimalFormat = NumberFormatUtils.createDecimalFormat(scale);
        if (isSellOrder) decimalFormat.setRoundingMode(RoundingMode.UP);
        else decimalFormat.setRoundingMode(RoundingMode.DOWN);
        for (OrderItem orderItem : orders) {
            // A float's string form can use exponent notation for very small or large values, for
            // example 1.0E-5, and the formatter receives that string as is.
            String target_price = String.valueOf(orderItem.price);
            orderItem.setTarget_price(NumberFormatUtils.format(target_price, decimalFormat));
        }
        OrderItem orderItem = null;
        for (final OrderItem originOrderItem : orders) {
            if (orderItem == null) {
                orderItem = new OrderItem();
                orderItem.price = NumberParser.parseFloat(originOrderItem.getTarget_price());
                orderItem.amount = originOrderItem.amount;
                orderItem.setTarget_price(originOrderItem.getTarget_price());
                // Order type 1 marks aggregated sell rows and 2 buy rows.
                if (isSellOrder) {
                    orderItem.setOrder_type(1);
                } else {
                    orderItem.setOrder_type(2);
                }
            } else {
                // Example for bids at scale 1: prices 10.04, 10.01 and 9.98 with amounts 1, 2 and
                // 3 round down to 10.0, 10.0 and 9.9, giving two rows, 10.0 with amount 3 and 9.9
                // with amount 3.
                if (orderItem.getTarget_price().equals(originOrderItem.getTarget_price())) {
                    orderItem.amount += originOrderItem.amount;
                } else {
                    aggregatedList.add(orderItem);
                    orderItem = new OrderItem();
                    orderItem.price = NumberParser.parseFloat(originOrderItem.getTarget_price());
                    orderItem.amount = originOrderItem.amount;
                    orderItem.setTarget_price(originOrderItem.getTarget_price());
                    if (isSellOrder) {
                        orderItem.setOrder_type(1);
                    } else {
                        orderItem.setOrder_type(2);
                    }
                }
            }
        }
        // Flushes the last run, which the loop never adds because it only adds a row when the
        // price changes.
        if (orderItem != null) {
            aggregatedList.add(orderItem);
        }
        return aggregatedList;
    }

    /**
     * Rounds with the scale left by the latest aggregateByPrice call and strips grouping commas
     * before parsing, so a formatted 1,234.5 parses as 1234.5.
     */
    public static float roundPrice(final float price, final boolean isSellOrder) {
        final DecimalFormat decimalFormat = NumberFormatUtils.createDecimalFormat(scale);
        if (isSellOrder) decimalFormat.setRoundingMode(RoundingMode.UP);
        else decimalFormat.setRoundingMode(RoundingMode.DOWN);
        String formatted = NumberFormatUtils.format(String.valueOf(price), decimalFormat);
        return NumberParser.parseFloat(formatted.replace(",", ""));
    }

}
