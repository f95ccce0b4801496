/*
 * Holds one candle whose prices, volume and timestamp are fixed at construction. Its indicator
 * fields are filled by KLineData.calculate through the setters and read back by computeRange and
 * the range calculators. Indicator fields are 0 until calculate runs and NaN where a window is not
 * yet full. Date and time strings are formatted by TimeFormatter on first request and cached.
 */
package com.dorsadex.chart.klineview.entity;

import android.text.TextUtils;

import com.dorsadex.chart.klineview.renderer.TimeFormatter;

/**
 * 描述：K线图实体类
 */
public class KLineEntry {

    private final float open;
    private final float high;
    private final float low;
    private final float close;
    private final float volume;

    /**
     * Kept as double even though KLineData passes float averages; VolumeRangeCalculator casts them
     * back to float when storing a range.
     */
    private double volumeMa7;
    private double volumeMa25;

    private String timeText;
    private String dateText;
    /**
     * Holds the constructor argument times 1000, so 60 becomes 60000; both text getters format
     * this scaled value.
     */
    private final long timestamp;
    /**
     * Every MA seeds the EMA of its period except ma20, which is the Bollinger mid line; ma7, ma25
     * and ma99 also widen the price range in computeRange.
     */
    private float ma7;
    private float ma25;
    private float ma99;
    private float bollMid;
    private float bollUpper;
    private float bollLower;
    private float ma20;
    private float ma12;
    private float ma26;
    private float ema7;
    private float ema12;
    private float ema25;
    private float ema26;
    private float ema99;
    private float macdDif;
    private float macdDea;
    private float macdBar;
    private float rsi7;
    private float rsi14;
    private float rsi28;
    private float kdjK;
    private float kdjD;
    private float kdjJ;

    public KLineEntry(float open, float high, float low, float close, float volume, long timestamp) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.timestamp = timestamp * 1000;
        // Empty strings mark the texts as unformatted, so the getters fill them on first use.
        dateText = "";
        timeText = "";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getBollUpper() {
        return bollUpper;
    }

    public float getVolume() {
        return volume;
    }

    public double getVolumeMa25() {
        return volumeMa25;
    }

    public double getVolumeMa7() {
        return volumeMa7;
    }

    public String getDateText() {
        // TextUtils.isEmpty treats null and the empty string alike, so an empty or null result
        // from TimeFormatter is formatted again on the next call instead of being cached.
        if (TextUtils.isEmpty(dateText)) {
            dateText = TimeFormatter.formatDate(timestamp);
        }
        return dateText;
    }

    /**
     * Same lazy caching as getDateText, using the time format.
     */
    public String getTimeText() {
        if (TextUtils.isEmpty(timeText)) {
            timeText = TimeFormatter.formatTime(timestamp);
        }
        return timeText;
    }

    public float getClose() {
        return close;
    }

    /**
     * After calculate this is NaN for the first 6 entries, as volumeMa25 is for the first 24.
     */
    public void setVolumeMa7(double volumeMa7) {
        this.volumeMa7 = volumeMa7;
    }

    public float getMacdDea() {
        return macdDea;
    }

    public float getMacdDif() {
        return macdDif;
    }

    public void setEma12(float ema12) {
        this.ema12 = ema12;
    }

    public float getEma12() {
        return ema12;
    }

    public void setEma26(float ema26) {
        this.ema26 = ema26;
    }

    public float getEma26() {
        return ema26;
    }

    public float getEma7() {
        return ema7;
    }

    public float getEma99() {
        return ema99;
    }

    public float getHigh() {
        return high;
    }

    public void setMa12(float ma12) {
        this.ma12 = ma12;
    }

    public void setMa20(float ma20) {
        this.ma20 = ma20;
    }

    public float getLow() {
        return low;
    }

    public float getMa12() {
        return ma12;
    }

    public void setMa7(float ma7) {
        this.ma7 = ma7;
    }

    public float getMa25() {
        return ma25;
    }

    public float getMa26() {
        return ma26;
    }

    public float getMa7() {
        return ma7;
    }

    public float getMa99() {
        return ma99;
    }

    @Override
    public String toString() {
        // Includes only the four prices; volume, timestamp and indicators are left out.
        return "Entry{" +
                "open=" + open +
                ", high=" + high +
                ", low=" + low +
                ", close=" + close +
                '}';
    }

    public float getMacdBar() {
        return macdBar;
    }

    public void setRsi28(float rsi28) {
        this.rsi28 = rsi28;
    }

    public float getOpen() {
        return open;
    }

    public float getRsi7() {
        return rsi7;
    }

    public float getRsi14() {
        return rsi14;
    }

    public float getRsi28() {
        return rsi28;
    }

    public void setVolumeMa25(double volumeMa25) {
        this.volumeMa25 = volumeMa25;
    }

    public void setMacdDea(float macdDea) {
        this.macdDea = macdDea;
    }

    public void setMacdDif(float macdDif) {
        this.macdDif = macdDif;
    }

    public void setBollLower(float bollLower) {
        this.bollLower = bollLower;
    }

    public float getBollLower() {
        return bollLower;
    }

    public void setEma25(float ema25) {
        this.ema25 = ema25;
    }

    public float getEma25() {
        return ema25;
    }

    public void setEma7(float ema7) {
        this.ema7 = ema7;
    }

    public void setEma99(float ema99) {
        this.ema99 = ema99;
    }

    public void setKdjJ(float kdjJ) {
        this.kdjJ = kdjJ;
    }

    public void setKdjK(float kdjK) {
        this.kdjK = kdjK;
    }

    public float getKdjJ() {
        return kdjJ;
    }

    public float getKdjK() {
        return kdjK;
    }

    public void setMa25(float ma25) {
        this.ma25 = ma25;
    }

    public void setMa26(float ma26) {
        this.ma26 = ma26;
    }

    public float getMa20() {
        return ma20;
    }

    public void setMa99(float ma99) {
        this.ma99 = ma99;
    }

    public void setMacdBar(float macdBar) {
        this.macdBar = macdBar;
    }

    public void setBollMid(float bollMid) {
        this.bollMid = bollMid;
    }

    public void setRsi7(float rsi7) {
        this.rsi7 = rsi7;
    }

    public void setRsi14(float rsi14) {
        this.rsi14 = rsi14;
    }

    public float getBollMid() {
        return bollMid;
    }

    public void setBollUpper(float bollUpper) {
        this.bollUpper = bollUpper;
    }

    public void setKdjD(float kdjD) {
        this.kdjD = kdjD;
    }

    public float getKdjD() {
        return kdjD;
    }
}
