/*
 * Holds the bid and ask level lists that the renderer and its layers read on every frame.
 */
package com.dorsadex.chart.depthview;

import java.util.ArrayList;
import java.util.List;

public class DepthData {

    /**
     * 买入价格点集合，由高到低排列
     */
    private List<OrderItem> bids = new ArrayList<>();
    /**
     * 卖出价格点集合，由低到高排列
     */
    private List<OrderItem> asks = new ArrayList<>();
    
    /**
     * The given lists replace the empty defaults as they are, with no copy and no check for null.
     */
    public DepthData(List<OrderItem> bids, List<OrderItem> asks) {
        this.bids = bids;
        this.asks = asks;
    }

    public List<OrderItem> getAsks() {
        return asks;
    }

    public List<OrderItem> getBids() {
        return bids;
    }
}
