/*
 * Widens the inherited range to cover each entry's MACD bar, DEA and DIF. Entries before index 25
 * (for DIF) or 33 (for DEA and the bar) hold NaN, which fails both comparisons, so those values
 * are ignored.
 */
package com.dorsadex.chart.klineview.entity;

/**
 * 描述：Macd 的范围计算
 */
public class MacdRangeCalculator extends ChartRenderer {
    public MacdRangeCalculator(int type) {
        super(type);
    }

    @Override
    public void updateRange(int i, KLineEntry entry) {
        if (entry.getMacdBar() < getMinValue()) setMinValue(entry.getMacdBar());
        if (entry.getMacdDea() < getMinValue()) setMinValue(entry.getMacdDea());
        if (entry.getMacdDif() < getMinValue()) setMinValue(entry.getMacdDif());
        if (entry.getMacdBar() > getMaxValue()) setMaxValue(entry.getMacdBar());
        if (entry.getMacdDea() > getMaxValue()) setMaxValue(entry.getMacdDea());
        if (entry.getMacdDif() > getMaxValue()) setMaxValue(entry.getMacdDif());
    }
}
