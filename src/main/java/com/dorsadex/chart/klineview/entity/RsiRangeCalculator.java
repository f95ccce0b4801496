/*
 * Widens the inherited range to cover each entry's RSI over 7, 14 and 28 periods. Warm-up NaN
 * values fail every comparison and leave the range unchanged, so early entries may add only the
 * shorter periods.
 */
package com.dorsadex.chart.klineview.entity;

/**
 * 描述：相对强弱指标的范围计算
 */
public class RsiRangeCalculator extends ChartRenderer {
    public RsiRangeCalculator(int type) {
        super(type);
    }

    @Override
    public void updateRange(int i, KLineEntry entry) {
        if (entry.getRsi7() < getMinValue()) setMinValue(entry.getRsi7());
        if (entry.getRsi14() < getMinValue()) setMinValue(entry.getRsi14());
        if (entry.getRsi28() < getMinValue()) setMinValue(entry.getRsi28());
        if (entry.getRsi7() > getMaxValue()) setMaxValue(entry.getRsi7());
        if (entry.getRsi14() > getMaxValue()) setMaxValue(entry.getRsi14());
        if (entry.getRsi28() > getMaxValue()) setMaxValue(entry.getRsi28());
    }
}
