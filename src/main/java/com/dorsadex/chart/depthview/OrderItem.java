/*
 * Holds one order-book level: public price and amount fields read directly by the depth chart,
 * plus an order type, a target price string and an isMine flag.
 */
package com.dorsadex.chart.depthview;

public class OrderItem{
    private int order_type;
    private String target_price;

    private boolean isMine = false;
    public float price;
    public float amount;

    public OrderItem(){

    }

    public int getOrder_type() {
        return order_type;
    }

    public String getTarget_price() {
        return target_price;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setTarget_price(String target_price) {
        this.target_price = target_price;
    }

    public OrderItem(float price, float amount) {
        this.price = price;
        this.amount = amount;
    }
}
