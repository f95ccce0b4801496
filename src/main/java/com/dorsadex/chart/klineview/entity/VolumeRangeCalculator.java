/*
 * Widens the inherited range to cover each entry's volume and its 7- and 25-entry volume averages,
 * casting the double averages to float. It sets scale to 1.0 instead of the default 1.05. NaN
 * averages from the first 6 or 24 entries fail the comparisons and are skipped.
 */
package com.dorsadex.chart.klineview.entity;

/**
 * 描述：成交量的范围计算
 */
public class VolumeRangeCalculator extends ChartRenderer {

    public VolumeRangeCalculator(int type) {
        super(type);
        setScale(1.0f);
    }

    @Override
    public void updateRange(int i, KLineEntry entry) {
        if (entry.getVolume() < getMinValue()) setMinValue(entry.getVolume());
        if (entry.getVolumeMa7() < getMinValue()) setMinValue((float) entry.getVolumeMa7());
        if (entry.getVolumeMa25() < getMinValue()) setMinValue((float) entry.getVolumeMa25());
        if (entry.getVolume() > getMaxValue()) setMaxValue(entry.getVolume());
        if (entry.getVolumeMa7() > getMaxValue()) setMaxValue((float) entry.getVolumeMa7());
        if (entry.getVolumeMa25() > getMaxValue()) setMaxValue((float) entry.getVolumeMa25());
    }
}
