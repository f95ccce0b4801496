/*
 * Groups a list of MiningBlock entries with two ints, count and estimated. Each is stored as
 * given, and nothing here ties count to the list size.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class ComputingPower {

    private List<MiningBlock> blocks;
    private int count;
    private int estimated;

    public List<MiningBlock> getBlocks() {
        return blocks;
    }

    public int getCount() {
        return count;
    }

    public int getEstimated() {
        return estimated;
    }

    public void setBlocks(List<MiningBlock> blocks) {
        this.blocks = blocks;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEstimated(int estimated) {
        this.estimated = estimated;
    }
}
