/*
 * Rebuilds an Order from a Parcel by assigning its fields directly in a fixed order, and allocates
 * null-filled Order arrays. The first sixteen values are read unguarded, and the last seven are
 * read inside a try block.
 */
package com.dorsadex.exchange.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderCreator implements Parcelable.Creator<Order> {
    @Override
    public Order createFromParcel(Parcel in) {
        Order order = new Order();
        order.id = in.readLong();
        order.side = in.readString();
        order.ord_type = in.readString();
        order.price = in.readString();
        order.avg_price = in.readString();
        order.state = in.readString();
        order.market = in.readString();
        order.created_at = in.readLong();
        order.volume = in.readString();
        order.remaining_volume = in.readString();
        order.executed_volume = in.readString();
        order.trades_count = in.readInt();
        order.total_fee = in.readString();
        order.market_name = in.readString();
        order.bid_fixed = in.readInt();
        order.ask_fixed = in.readInt();
        // If any of these seven trailing reads throws, the stack trace is printed and the order is
        // still returned, keeping the values read before the failure and leaving the rest as the
        // no-argument constructor set them.
        try {
            order.member_id = in.readLong();
            order.market_id = in.readLong();
            order.market_code = in.readString();
            order.direction = in.readString();
            order.trigger_price = in.readString();
            order.condition_type = in.readInt();
            order.created_time = in.readLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }

    @Override
    public Order[] newArray(int size) {
        return new Order[size];
    }
}
