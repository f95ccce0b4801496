package com.obrerix.ikvstockchart.depthview;

/**
 * 盘口深度 （价格 与 数量）
 */

public class OrderItem {
    public float price;  //价格
    public float amount; //数量

    /**
     * One order-book level; this constructor leaves both fields at zero.
     */
    public OrderItem() {

    }

    public OrderItem(float price, float amount) {
        this.price = price;
        this.amount = amount;
    }
}
