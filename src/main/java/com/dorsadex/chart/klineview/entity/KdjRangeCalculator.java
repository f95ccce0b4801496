/*
 * Widens the inherited range to cover the K, D and J values of each entry passed in. NaN values
 * from early entries fail both comparisons and leave the range unchanged, so only shown KDJ values
 * count.
 */
package com.dorsadex.chart.klineview.entity;

/**
 * 描述：随机指标的范围计算
 */
public class KdjRangeCalculator extends ChartRenderer {
    public KdjRangeCalculator(int type) {
        super(type);
    }

    @Override
    public void updateRange(int i, KLineEntry entry) {
        if (entry.getKdjK() < getMinValue()) setMinValue(entry.getKdjK());
        if (entry.getKdjD() < getMinValue()) setMinValue(entry.getKdjD());
        if (entry.getKdjJ() < getMinValue()) setMinValue(entry.getKdjJ());
        if (entry.getKdjK() > getMaxValue()) setMaxValue(entry.getKdjK());
        if (entry.getKdjD() > getMaxValue()) setMaxValue(entry.getKdjD());
        if (entry.getKdjJ() > getMaxValue()) setMaxValue(entry.getKdjJ());
    }
}
