package com.dorsadex.exchange.module.bean;

/**
 * One page of condition (stop) orders; each is an Order with its condition fields set.
 */
public class StopOrders {
    private java.util.List<Order> conditions;
    private PagesMeta meta;

    public java.util.List<Order> getConditions() {
        return conditions;
    }

    public void setConditions(java.util.List<Order> conditions) {
        this.conditions = conditions;
    }

    public PagesMeta getMeta() {
        return meta;
    }

    public void setMeta(PagesMeta meta) {
        this.meta = meta;
    }
}
