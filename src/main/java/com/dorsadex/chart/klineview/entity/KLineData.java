/*
 * Holds the candle list and computes every indicator in place: calculate writes moving averages,
 * EMAs, MACD, Bollinger bands, RSI and KDJ into each KLineEntry, with NaN wherever a window is not
 * yet full. computeRange then scans a visible index span for price and band extremes. It passes
 * the same entries to each visible ChartRenderer so sub-panes get their own ranges. Entries must
 * be added and calculate run before computeRange.
 */
package com.dorsadex.chart.klineview.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：K线数据实体类，用于计算K线数据信息
 */
public class KLineData {
    /**
     * 获取数据
     */
    private final List<KLineEntry> entries = new ArrayList<>();
    /**
     * 最大值和最小值
     */
    private float maxPrice;
    private float minPrice;
    private float maxBand;
    private float minBand;
    /**
     * 最大和最小值的 Entry 的索引
     */
    private int maxIndex;
    /**
     * Only a strictly lower low moves minIndex, so ties keep the earliest index; a moving average
     * that lowers minPrice does not move it.
     */
    private int minIndex;

    /**
     * 高亮位置
     */
    private int selectedIndex;
    private float baseValue = 0f;
    private boolean enabled = true;

    /**
     * Running sums avoid re-adding each window. Each sum takes the current close. Once N entries
     * are in (i >= N - 1), the average is sum / N, and then the close at i - (N - 1) is dropped so
     * N - 1 remain for the next step. With closes 1 to 7, at i = 6 the sum is 28, ma7 is 4, and
     * dropping 1 leaves 27.
     */
    private void calcMa() {
        float ma7 = 0;
        float ma12 = 0;
        float ma20 = 0;
        float ma25 = 0;
        float ma26 = 0;
        float ma99 = 0;
        float volumeMa7 = 0;
        float volumeMa25 = 0;
        for (int i = 0; i < entries.size(); i++) {
            KLineEntry entry = entries.get(i);
            ma7 += entry.getClose();
            ma12 += entry.getClose();
            ma20 += entry.getClose();
            ma25 += entry.getClose();
            ma26 += entry.getClose();
            ma99 += entry.getClose();
            volumeMa7 += entry.getVolume();
            volumeMa25 += entry.getVolume();
            if (i >= 6) {
                entry.setMa7(ma7 / 7f);
                ma7 -= entries.get(i - 6).getClose();
                entry.setVolumeMa7(volumeMa7 / 7f);
                volumeMa7 -= entries.get(i - 6).getVolume();
            } else {
                entry.setMa7(Float.NaN);
                entry.setVolumeMa7(Float.NaN);
            }
            if (i >= 11) {
                entry.setMa12(ma12 / 12f);
                ma12 -= entries.get(i - 11).getClose();
            } else {
                entry.setMa12(Float.NaN);
            }
            if (i >= 19) {
                entry.setMa20(ma20 / 20f);
                ma20 -= entries.get(i - 19).getClose();
            } else {
                entry.setMa20(Float.NaN);
            }
            if (i >= 24) {
                entry.setMa25(ma25 / 25f);
                ma25 -= entries.get(i - 24).getClose();
                entry.setVolumeMa25(volumeMa25 / 25f);
                volumeMa25 -= entries.get(i - 24).getVolume();
            } else {
                entry.setMa25(Float.NaN);
                entry.setVolumeMa25(Float.NaN);
            }
            if (i >= 25) {
                entry.setMa26(ma26 / 26f);
                ma26 -= entries.get(i - 25).getClose();
            } else {
                entry.setMa26(Float.NaN);
            }
            if (i >= 98) {
                entry.setMa99(ma99 / 99f);
                ma99 -= entries.get(i - 98).getClose();
            } else {
                entry.setMa99(Float.NaN);
            }
        }
    }

    /**
     * Must follow calcMa, because each EMA is seeded at index N - 1 with the MA of its period.
     * After that it weights the previous EMA by (N - 1)/(N + 1) and the close by 2/(N + 1). For
     * EMA7, a previous value of 10 and a close of 14 give 10 * 6/8 + 14 * 2/8 = 11.
     */
    private void calcEma() {
        for (int i = 0, count = entries.size(); i < count; i++) {
            KLineEntry entry = entries.get(i);

            // EMA(N) = 前一日EMA(N) * (N - 1) / (N + 1) + 当日收盘价 * 2 / (N + 1)，首个值取同周期的 MA
            if (i == 6) {
                entry.setEma7(entries.get(6).getMa7());
            } else if (i > 6) {
                entry.setEma7(entries.get(i - 1).getEma7() * 6 / 8f + entry.getClose() * 2 / 8f);
            } else {
                entry.setEma7(Float.NaN);
            }

            if (i == 11) {
                entry.setEma12(entries.get(11).getMa12());
            } else if (i > 11) {
                entry.setEma12(entries.get(i - 1).getEma12() * 11 / 13f + entry.getClose() * 2 / 13f);
            } else {
                entry.setEma12(Float.NaN);
            }
            if (i == 24) {
                entry.setEma25(entries.get(24).getMa25());
            } else if (i > 24) {
                entry.setEma25(entries.get(i - 1).getEma25() * 24 / 26f + entry.getClose() * 2 / 26f);
            } else {
                entry.setEma25(Float.NaN);
            }
            if (i == 25) {
                entry.setEma26(entries.get(25).getMa26());
            } else if (i > 25) {
                entry.setEma26(entries.get(i - 1).getEma26() * 25 / 27f + entry.getClose() * 2 / 27f);
            } else {
                entry.setEma26(Float.NaN);
            }
            if (i == 98) {
                entry.setEma99(entries.get(98).getMa99());
            } else if (i > 98) {
                entry.setEma99(entries.get(i - 1).getEma99() * 98 / 100f + entry.getClose() * 2 / 100f);
            } else {
                entry.setEma99(Float.NaN);
            }
        }
    }

    /**
     * Must follow calcEma. DIF starts at index 25, where EMA26 first exists. DEA starts at 33 as
     * the mean of DIF 25..33; after that it is 0.8 of the previous DEA plus 0.2 of today's DIF.
     * The bar is twice DIF minus DEA, so DIF 1.5 and DEA 1.0 give 1.0.
     */
    private void calcMacd() {
        for (int i = 0; i < entries.size(); i++) {
            KLineEntry entry = entries.get(i);
            if (i < 25) {
                entry.setMacdDif(Float.NaN);
                entry.setMacdDea(Float.NaN);
                entry.setMacdBar(Float.NaN);
            } else {
                // DIF = EMA(12) - EMA(26)
                float dif = entry.getEma12() - entry.getEma26();
                entry.setMacdDif(dif);
                // DEA：首个值取9日DIF的均值，之后 DEA = 前一日DEA * 8/10 + 当日DIF * 2/10
                if (i < 33) {
                    entry.setMacdDea(Float.NaN);
                    entry.setMacdBar(Float.NaN);
                } else {
                    // MACD柱子 = 2*(DIF - DEA)
                    float dea;
                    if (i > 33) {
                        dea = (8 * entries.get(i - 1).getMacdDea() + 2 * dif) / 10f;
                    } else {
                        // Reached only at i = 33; this entry's DIF was already stored above, so
                        // all nine values are present.
                        float sum = 0;
                        for (int k = 25; k <= 33; k++) {
                            sum += entries.get(k).getMacdDif();
                        }
                        dea = sum / 9f;
                    }
                    float bar = (dif - dea) * 2;
                    // 保存当前天的数据，供次日计算
                    entry.setMacdDea(dea);
                    entry.setMacdBar(bar);
                }
            }
        }
    }

    /**
     * 计算 RSI 指标（7、14、28 日）
     */
    private void calcRsi() {
        // Keeps smoothed averages of rises and of absolute moves, each updated as (old * (N - 1) +
        // new) / N starting from 0; RSI is their ratio times 100. For period 7 with averages 2 and
        // 4 and a rise of 3, the averages become 15/7 and 27/7, giving about 55.6. Results stay
        // NaN until i reaches 7, 14 or 28.
        float sUp7 = 0;
        float sDm7 = 0;
        float sUp14 = 0;
        float sDm14 = 0;
        float sUp28 = 0;
        float sDm28 = 0;
        for (int i = 0; i < entries.size(); i++) {
            KLineEntry entry = entries.get(i);
            if (i == 0) {
                entry.setRsi7(Float.NaN);
                entry.setRsi14(Float.NaN);
                entry.setRsi28(Float.NaN);
            } else {
                KLineEntry lastEntry = entries.get(i - 1);

                float close = entry.getClose();
                float up = Math.max(0, close - lastEntry.getClose());
                float dm = Math.abs(close - lastEntry.getClose());

                // 移动平均法
                sUp7 = (sUp7 * 6 + up) / 7f;
                sDm7 = (sDm7 * 6 + dm) / 7f;
                // If no close has changed yet, both averages are 0, and 0f / 0f yields NaN.
                float rsi7 = sUp7 / sDm7 * 100f;

                sUp14 = (sUp14 * 13 + up) / 14f;
                sDm14 = (sDm14 * 13 + dm) / 14f;
                float rsi14 = sUp14 / sDm14 * 100f;

                sUp28 = (up + sUp28 * 27) / 28f;
                sDm28 = (dm + sDm28 * 27) / 28f;
                float rsi28 = sUp28 / sDm28 * 100f;

                if (i < 7) {
                    rsi7 = Float.NaN;
                }
                entry.setRsi7(rsi7);
                if (i < 14) {
                    rsi14 = Float.NaN;
                }
                entry.setRsi14(rsi14);
                if (i < 28) {
                    rsi28 = Float.NaN;
                }
                entry.setRsi28(rsi28);
            }
        }
    }

    /**
     * Must follow calcMa. From index 19, the squared distances of the 20 closes ending at i from
     * MA20 are summed, divided by 19 and square-rooted. The bands then sit two of these deviations
     * on either side of MA20.
     */
    private void calcBollinger() {
        for (int i = 0; i < entries.size(); i++) {
            KLineEntry entry = entries.get(i);

            if (i < 19) {
                entry.setBollMid(Float.NaN);
                entry.setBollUpper(Float.NaN);
                entry.setBollLower(Float.NaN);
            } else {
                // 中轨 MID = 20日均线
                // 标准差 STDDEV = SQRT(SUM((最近20日收盘价 - MA20)^2) / 19)
                // 上轨 UPPER = MID + 2 * STDDEV
                // 下轨 LOWER = MID - 2 * STDDEV
                float stdDev = 0;
                // The update expression does the work: ++x in the first get raises x before the
                // second get reads it. The terms therefore cover i - 19 through i, twenty in all,
                // and at i = 19 the first read is index 0.
                for (int x = i - 20; x < i; stdDev += (entries.get(++x).getClose() - entry.getMa20()) * (entries.get(x).getClose() - entry.getMa20()));
                stdDev = (float) Math.sqrt(stdDev / 19);

                entry.setBollMid(entry.getMa20());
                entry.setBollUpper(entry.getBollMid() + 2 * stdDev);
                entry.setBollLower(entry.getBollMid() - 2 * stdDev);
            }
        }
    }

    /**
     * 随机指标：
     * RSV=（当日收盘价- N日最低价）/（N日最高价- N日最低价）*100
     * K值=（2/3）*前一日K值+（1/3）*当日RSV，D值＝（2/3）*前一日D值+（1/3）*当日K值
     * J值＝3*当日K值－2*当日D值
     */
    private void calcKdj() {
        // K and D start at 50 and carry across entries, so every value depends on all earlier
        // entries.
        float k = 50;
        float d = 50;
        Float rsv;
        for (int i = 0; i < entries.size(); i++) {
            KLineEntry entry = entries.get(i);
            float close = entry.getClose();
            float min = Float.MAX_VALUE;
            float max = Float.MIN_VALUE;
            // For i > 8 the window is the 9 entries i-8..i. Up to i = 8 it is every entry from 0,
            // which is 9 entries at i = 8.
            if (i > 8) {
                for (int x = i - 8; x <= i; x++) {
                    KLineEntry entry9 = entries.get(x);
                    max = Math.max(max, entry9.getHigh());
                    min = Math.min(min, entry9.getLow());
                }
            } else {
                for (int x = 0; x <= i; x++) {
                    KLineEntry entry9 = entries.get(x);
                    max = Math.max(max, entry9.getHigh());
                    min = Math.min(min, entry9.getLow());
                }
            }

            // Places the close within the window's range on a 0 to 100 scale; low 10, high 20 and
            // close 15 give 50.
            rsv = ((close - min) * 100f) / (max - min);
            if (rsv.isNaN()) {
                // 最高价与最低价相同时结果为 NaN，按 0 处理
                rsv = 0f;
            }
            // On the first entry with RSV 80: K = (100 + 80) / 3 = 60, D = (100 + 60) / 3 ≈ 53.33,
            // and J = 180 - 106.67 ≈ 73.33.
            k = (k * 2 + rsv) / 3f;
            d = (d * 2 + k) / 3f;
            float j = (3 * k - 2 * d);
            // K is shown from index 3 and D and J from index 5, though all three are computed from
            // index 0.
            entry.setKdjK(i >= 3 ? k : Float.NaN);
            entry.setKdjD(i >= 5 ? d : Float.NaN);
            entry.setKdjJ(i >= 5 ? j : Float.NaN);
        }
    }

    /**
     * Only appends; the new entry gets indicator values when calculate runs again.
     */
    public void addEntry(KLineEntry value) {
        entries.add(value);
    }

    public float getBandRange() {
        return maxBand - minBand;
    }

    public float getMinBand() {
        return minBand;
    }

    public float getPriceRange() {
        return maxPrice - minPrice;
    }

    public List<KLineEntry> getEntries() {
        return entries;
    }

    public KLineEntry getSelectedEntry() {
        // Any index outside the list returns null.
        if (selectedIndex >= 0 && selectedIndex < entries.size()) {
            return entries.get(selectedIndex);
        }
        return null;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public int getMinIndex() {
        return minIndex;
    }

    public float getBaseValue() {
        return baseValue;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The scan includes stop. end is exclusive when it lies in [2, size): with size 100, start 40
     * and end 80, entries 40..79 are scanned. Any other end scans through the last entry. start is
     * used as given; if it exceeds stop, no entry is read and every extreme stays at its sentinel.
     */
    public void computeRange(int start, int end, List<ChartRenderer> renderers) {
        int stop = entries.size();
        if (end >= 2 && end < stop) {
            stop = end - 1;
        } else {
            stop = stop - 1;
        }

        minPrice = Float.MAX_VALUE;
        maxPrice = -Float.MAX_VALUE;
        minBand = Float.MAX_VALUE;
        maxBand = -Float.MAX_VALUE;

        if (null != renderers) {
            for (ChartRenderer child : renderers) {
                if (child.isVisible()) {
                    child.reset();
                }
            }
        }

        for (int i = start; i <= stop; i++) {
            KLineEntry entry = entries.get(i);

            // Only lows and highs move the indices. MA7, MA25 and MA99 then widen the price range,
            // skipping NaN values from short histories.
            if (entry.getLow() < minPrice) {
                minPrice = entry.getLow();
                minIndex = i;
            }
            if (!Float.isNaN(entry.getMa7())) {
                minPrice = Math.min(minPrice, entry.getMa7());
            }
            if (!Float.isNaN(entry.getMa25())) {
                minPrice = Math.min(minPrice, entry.getMa25());
            }
            if (!Float.isNaN(entry.getMa99())) {
                minPrice = Math.min(minPrice, entry.getMa99());
            }
            if (entry.getHigh() > maxPrice) {
                maxPrice = entry.getHigh();
                maxIndex = i;
            }
            if (!Float.isNaN(entry.getMa7())) {
                maxPrice = Math.max(maxPrice, entry.getMa7());
            }
            if (!Float.isNaN(entry.getMa25())) {
                maxPrice = Math.max(maxPrice, entry.getMa25());
            }
            if (!Float.isNaN(entry.getMa99())) {
                maxPrice = Math.max(maxPrice, entry.getMa99());
            }

            // NaN bands from the first 19 entries fail these comparisons and are skipped.
            if (entry.getBollLower() < minBand) {
                minBand = entry.getBollLower();
            }
            if (entry.getBollUpper() > maxBand) {
                maxBand = entry.getBollUpper();
            }

            if (null != renderers) {
                for (ChartRenderer child : renderers) {
                    if (child.isVisible()) {
                        child.updateRange(i, entry);
                    }
                }
            }
        }

        // Makes the band extremes also cover the price extremes.
        minBand = Math.min(minBand, minPrice);
        maxBand = Math.max(maxBand, maxPrice);

    }

    /**
     * 计算全部的 K 线数据
     */
    public void calculate() {
        // calcMa feeds calcEma and calcBollinger, and calcEma feeds calcMacd; calcRsi and calcKdj
        // read only prices. Before this runs, indicator fields are 0, which computeRange would
        // fold into the price range.
        calcMa();
        calcEma();
        calcMacd();
        calcBollinger();
        calcRsi();
        calcKdj();
    }
}
