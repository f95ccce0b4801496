/*
 * One page of a paged order list: the orders on that page, plus a PagesMeta giving the page number
 * and the total page count.
 */
package com.dorsadex.exchange.module.bean;

/**
 * One page of orders.
 */
public class Orders {
    private java.util.List<Order> orders;
    private PagesMeta meta;

    public java.util.List<Order> getOrders() {
        return orders;
    }

    public void setOrders(java.util.List<Order> orders) {
        this.orders = orders;
    }

    public PagesMeta getMeta() {
        return meta;
    }

    public void setMeta(PagesMeta meta) {
        this.meta = meta;
    }
}
