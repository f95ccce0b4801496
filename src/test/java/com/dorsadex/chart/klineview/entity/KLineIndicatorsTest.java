package com.dorsadex.chart.klineview.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The k-line indicators on a known series of 40 candles (close = 100 + 10 sin(i/3) + i/2 rounded
 * to cents, high/low = close +/- 2), checked against values worked out by hand from the
 * definitions, and the MACD/KDJ/RSI panes' ranges over them.
 */
@RunWith(RobolectricTestRunner.class)
public class KLineIndicatorsTest {

    private static final float[] CLOSES = {100.0f, 103.77f, 107.18f, 109.91f, 111.72f, 112.45f, 112.09f,
            110.73f, 108.57f, 105.91f, 103.09f, 100.49f, 98.43f, 97.21f, 97.01f, 97.91f, 99.87f, 102.72f,
            106.21f, 110.0f, 113.74f, 117.07f, 119.67f, 121.33f, 121.89f, 121.37f, 119.88f, 117.62f,
            114.91f, 112.1f, 109.56f, 107.61f, 106.54f, 106.5f, 107.57f, 109.67f, 112.63f, 116.19f,
            120.0f, 123.7f};

    private static KLineData series() {
        KLineData data = new KLineData();
        for (int i = 0; i < CLOSES.length; i++) {
            float c = CLOSES[i];
            data.addEntry(new KLineEntry(i == 0 ? c : CLOSES[i - 1], c + 2, c - 2, c, 1f, i * 60_000L));
        }
        data.calculate();
        return data;
    }

    @Test
    public void indicatorsFollowTheirDefinitions() {
        List<KLineEntry> e = series().getEntries();
        // MA7 = mean of the last 7 closes; EMA7 seeded with MA7 at index 6, then 6/8 old + 2/8 close.
        assertTrue(Float.isNaN(e.get(5).getMa7()));
        assertEquals(109.22286f, e.get(10).getMa7(), 1e-3f);
        assertEquals(106.79934f, e.get(10).getEma7(), 1e-3f);
        // BOLL at index 19: MA20 +/- 2 sample standard deviations of the 20 closes.
        assertEquals(104.7635f, e.get(19).getBollMid(), 1e-3f);
        assertEquals(115.53886f, e.get(19).getBollUpper(), 1e-3f);
        assertEquals(93.98814f, e.get(19).getBollLower(), 1e-3f);
        // MACD at 36: DIF = EMA12 - EMA26, DEA seeded with the mean DIF of 25..33, bar = 2(DIF - DEA).
        assertEquals(1.22419f, e.get(36).getMacdDif(), 2e-3f);
        assertEquals(2.78571f, e.get(36).getMacdDea(), 2e-3f);
        assertEquals(-3.12305f, e.get(36).getMacdBar(), 4e-3f);
        // RSI14 at 20: smoothed gains over smoothed absolute changes.
        assertEquals(70.93342f, e.get(20).getRsi14(), 1e-2f);
        assertTrue(Float.isNaN(e.get(13).getRsi14()));
        // KDJ at 8 (window 0..8): K and D smoothed from 50 by thirds, J = 3K - 2D.
        assertEquals(75.28814f, e.get(8).getKdjK(), 1e-2f);
        assertEquals(76.57922f, e.get(8).getKdjD(), 1e-2f);
        assertEquals(72.70596f, e.get(8).getKdjJ(), 1e-2f);
        // KDJ at 9: the window is the nine bars 1..9.
        assertEquals(61.0754f, e.get(9).getKdjK(), 1e-2f);
        assertEquals(71.4113f, e.get(9).getKdjD(), 1e-2f);
    }

    @Test
    public void subPaneRangesSpanTheirLinesAndSkipTheWarmUp() {
        KLineData data = series();
        MacdRangeCalculator macd = new MacdRangeCalculator(1);
        KdjRangeCalculator kdj = new KdjRangeCalculator(2);
        RsiRangeCalculator rsi = new RsiRangeCalculator(3);
        data.computeRange(0, CLOSES.length, Arrays.asList(macd, kdj, rsi));

        float[] m = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] k = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] r = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (KLineEntry e : data.getEntries()) {
            widen(m, e.getMacdDif(), e.getMacdDea(), e.getMacdBar());
            widen(k, e.getKdjK(), e.getKdjD(), e.getKdjJ());
            widen(r, e.getRsi7(), e.getRsi14(), e.getRsi28());
        }
        assertEquals(m[0], macd.getMinValue(), 0f);
        assertEquals(m[1], macd.getMaxValue(), 0f);
        assertEquals(k[0], kdj.getMinValue(), 0f);
        assertEquals(k[1], kdj.getMaxValue(), 0f);
        assertEquals(r[0], rsi.getMinValue(), 0f);
        assertEquals(r[1], rsi.getMaxValue(), 0f);
        // The MACD bar is negative at 36, so the MACD pane reaches below zero; RSI stays in 0..100.
        assertTrue(macd.getMinValue() < 0 && macd.getMaxValue() > 0);
        assertTrue(rsi.getMinValue() >= 0 && rsi.getMaxValue() <= 100);
        // The price range covers the highs and lows: 97.01 - 2 up to 123.7 + 2.
        assertEquals(95.01f, data.getMinPrice(), 1e-3f);
        assertEquals(125.7f, data.getMinPrice() + data.getPriceRange(), 1e-3f);
    }

    private static void widen(float[] range, float... values) {
        for (float v : values) {
            if (!Float.isNaN(v)) {
                range[0] = Math.min(range[0], v);
                range[1] = Math.max(range[1], v);
            }
        }
    }
}
