/*
 * Static helpers for candlestick styling. applyCandleStyle colors and fills a paint for one candle
 * from its open, its close and the candle before it, using a ChartStyle's colors and paint styles.
 * loadConfig builds such a ChartStyle from a view's XML attributes, starting from ChartStyle's own
 * defaults. The class has no instance members and serves only as a namespace.
 */
package com.dorsadex.chart.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorsadex.chart.R;
import com.dorsadex.chart.align.HorizontalAlign;
import com.dorsadex.chart.align.HorizontalSide;
import com.dorsadex.chart.align.VerticalAlign;
import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.style.ChartStyle;

public abstract class ChartStyles {

    /**
     * Compares close with open; only when they are equal does it look at the previous candle's
     * close, or at the data's base value for the first candle, so a flat candle still shows the
     * direction of the move into it. Returns the entry at position, which must be a valid index.
     */
    public static KLineEntry applyCandleStyle(Paint paint, KLineData data, int position, ChartStyle style) {
        KLineEntry item = data.getEntries().get(position);

        if (item.getClose() > item.getOpen()) {
            paint.setColor(style.getIncreasingColor());
        } else if (item.getClose() == item.getOpen()) {
            if (position > 0) {
                if (item.getOpen() > data.getEntries().get(position - 1).getClose()) {
                    paint.setColor(style.getIncreasingColor());
                } else if (item.getOpen() == data.getEntries().get(position - 1).getClose()) {
                    paint.setColor(style.getNeutralColor());
                } else {
                    paint.setColor(style.getDecreasingColor());
                }
            } else {
                // Position 0 has no previous candle, so the series' base value serves as the
                // reference.
                if (item.getOpen() > data.getBaseValue()) {
                    paint.setColor(style.getIncreasingColor());
                } else if (item.getOpen() == data.getBaseValue()) {
                    paint.setColor(style.getNeutralColor());
                } else {
                    paint.setColor(style.getDecreasingColor());
                }
            }
        } else {
            // Close below open means the decreasing color whatever the previous candle did.
            paint.setColor(style.getDecreasingColor());
        }

        // The fill follows the color just set: candles painted with the increasing color use
        // getFillStyle, all others, neutral included, use getStrokeStyle. Only STROKE gives a
        // hollow body; FILL and FILL_AND_STROKE both become FILL_AND_STROKE so the outline width
        // is drawn too. If the increasing and neutral colors are the same int, a neutral candle
        // also takes the fill style.
        if (paint.getColor() == style.getIncreasingColor()) {
            if (style.getFillStyle() == Paint.Style.STROKE) {
                paint.setStyle(Paint.Style.STROKE);
            } else {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
        } else {
            if (style.getStrokeStyle() == Paint.Style.STROKE) {
                paint.setStyle(Paint.Style.STROKE);
            } else {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
        }
        return item;
    }

    /**
     * Reads the InteractiveKLineView attribute set from attrs, the theme and defStyleAttr, which
     * is passed both as the default style attribute and as the default style resource. Each read
     * falls back to the value the new ChartStyle already holds, so attributes absent from XML
     * leave the defaults untouched.
     */
    public static ChartStyle loadConfig(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray config = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InteractiveKLineView, defStyleAttr, defStyleAttr);

        final ChartStyle style = new ChartStyle(context);
        // The finally block recycles the TypedArray even when a read or an enum lookup throws; the
        // array must not be touched after that.
        try {
            // getDimension returns pixels already converted from the unit written in XML, such as
            // dp or sp, and getColor returns a packed ARGB int.
            style.setYLabelWidth(config.getDimension(R.styleable.InteractiveKLineView_xLabelSize, style.getYLabelWidth()));
            style.setXLabelColor(config.getColor(R.styleable.InteractiveKLineView_xLabelColor, style.getXLabelColor()));
            style.setXLabelHeight(config.getDimension(R.styleable.InteractiveKLineView_xLabelViewHeight, style.getXLabelHeight()));
            style.setXLabelWidth(config.getDimension(R.styleable.InteractiveKLineView_yLabelSize, style.getXLabelWidth()));
            style.setYLabelColor(config.getColor(R.styleable.InteractiveKLineView_yLabelColor, style.getYLabelColor()));
            // Enum attributes are stored as integers and mapped through values()[index], so the
            // XML value must follow the enum's declaration order: 0 selects the first constant,
            // which is also the default START here. An integer outside the range throws
            // ArrayIndexOutOfBoundsException.
            int labelSideIndex = config.getInteger(R.styleable.InteractiveKLineView_yLabelAlign, HorizontalSide.START.ordinal());
            style.setLabelSide(HorizontalSide.values()[labelSideIndex]);

            style.setCandleSpacing(config.getDimension(R.styleable.InteractiveKLineView_axisSize, style.getCandleSpacing()));
            style.setAxisColor(config.getColor(R.styleable.InteractiveKLineView_axisColor, style.getAxisColor()));

            style.setLabelSpacing(config.getDimension(R.styleable.InteractiveKLineView_gridSize, style.getLabelSpacing()));
            style.setGridColor(config.getColor(R.styleable.InteractiveKLineView_gridColor, style.getGridColor()));

            style.setGridWidth(config.getDimension(R.styleable.InteractiveKLineView_highlightSize, style.getGridWidth()));
            style.setHighlightColor(config.getColor(R.styleable.InteractiveKLineView_highlightColor, style.getHighlightColor()));
            style.setMarkerBorderWidth(config.getDimension(R.styleable.InteractiveKLineView_markerBorderSize, style.getMarkerBorderWidth()));
            style.setMarkerBorderColor(config.getColor(R.styleable.InteractiveKLineView_markerBorderColor, style.getMarkerBorderColor()));
            style.setMarkerTextSize(config.getDimension(R.styleable.InteractiveKLineView_markerTextSize, style.getMarkerTextSize()));
            style.setMarkerTextColor(config.getColor(R.styleable.InteractiveKLineView_markerTextColor, style.getMarkerTextColor()));

            // The same ordinal mapping sets the marker alignments, defaulting to BOTTOM and START.
            int xLabelAlignIndex = config.getInteger(R.styleable.InteractiveKLineView_xMarkerAlign, VerticalAlign.BOTTOM.ordinal());
            style.setVerticalAlign(VerticalAlign.values()[xLabelAlignIndex]);
            int yLabelAlignIndex = config.getInteger(R.styleable.InteractiveKLineView_yMarkerAlign, HorizontalAlign.START.ordinal());
            style.setHorizontalAlign(HorizontalAlign.values()[yLabelAlignIndex]);

            style.setCandleLineWidth(config.getDimension(R.styleable.InteractiveKLineView_timeLineSize, style.getCandleLineWidth()));
            style.setTimeLineColor(config.getColor(R.styleable.InteractiveKLineView_timeLineColor, style.getTimeLineColor()));
            // Counts are read with getInteger and keep the current value when the attribute is
            // absent.
            style.setHistoryLength(config.getInteger(R.styleable.InteractiveKLineView_timeLineMaxCount, style.getHistoryLength()));

            style.setHighlightWidth(config.getDimension(R.styleable.InteractiveKLineView_candleBorderSize, style.getHighlightWidth()));
            style.setAxisLabelSize(config.getDimension(R.styleable.InteractiveKLineView_candleExtremumLabelSize, style.getGridWidth()));
            style.setExtremumLabelColor(config.getColor(R.styleable.InteractiveKLineView_candleExtremumLableColor, style.getExtremumLabelColor()));

            style.setCandleGap(config.getDimension(R.styleable.InteractiveKLineView_shadowSize, style.getCandleGap()));
            style.setIncreasingColor(config.getColor(R.styleable.InteractiveKLineView_increasingColor, style.getIncreasingColor()));
            style.setDecreasingColor(config.getColor(R.styleable.InteractiveKLineView_decreasingColor, style.getDecreasingColor()));
            style.setNeutralColor(config.getColor(R.styleable.InteractiveKLineView_neutralColor, style.getNeutralColor()));
            style.setVisibleCount(config.getInteger(R.styleable.InteractiveKLineView_portraitDefaultVisibleCount, style.getVisibleCount()));
            style.setXDecimals(config.getInteger(R.styleable.InteractiveKLineView_zoomInTimes, style.getXDecimals()));
            style.setYDecimals(config.getInteger(R.styleable.InteractiveKLineView_zoomOutTimes, style.getYDecimals()));

            // Paint.Style ordinals are FILL 0, STROKE 1 and FILL_AND_STROKE 2; the default FILL
            // ends up as FILL_AND_STROKE in applyCandleStyle, while 1 makes increasing candles
            // hollow.
            int increasingStyleIndex = config.getInteger(R.styleable.InteractiveKLineView_increasingStyle, Paint.Style.FILL.ordinal());
            style.setFillStyle(Paint.Style.values()[increasingStyleIndex]);

            // This second style governs every candle not painted with the increasing color.
            int decreasingStyleIndex = config.getInteger(R.styleable.InteractiveKLineView_decreasingStyle, Paint.Style.FILL.ordinal());
            style.setStrokeStyle(Paint.Style.values()[decreasingStyleIndex]);
            style.setLineWidth(config.getDimension(R.styleable.InteractiveKLineView_maLineSize, style.getLineWidth()));
            style.setMa7Color(config.getColor(R.styleable.InteractiveKLineView_ma7Color, style.getMa7Color()));
            style.setMa25Color(config.getColor(R.styleable.InteractiveKLineView_ma25Color, style.getMa25Color()));
            style.setMa99Color(config.getColor(R.styleable.InteractiveKLineView_ma99Color, style.getMa99Color()));

            style.setBollLineWidth(config.getDimension(R.styleable.InteractiveKLineView_bollLineSize, style.getBollLineWidth()));
            style.setBollMidLineColor(config.getColor(R.styleable.InteractiveKLineView_bollMidLineColor, style.getBollMidLineColor()));
            style.setBollUpperLineColor(config.getColor(R.styleable.InteractiveKLineView_bollUpperLineColor, style.getBollUpperLineColor()));
            style.setBollLowerLineColor(config.getColor(R.styleable.InteractiveKLineView_bollLowerLineColor, style.getBollLowerLineColor()));

            style.setCandleWidth(config.getDimension(R.styleable.InteractiveKLineView_kdjLineSize, style.getCandleWidth()));
            style.setKdjKLineColor(config.getColor(R.styleable.InteractiveKLineView_kdjKLineColor, style.getKdjKLineColor()));
            style.setKdjDLineColor(config.getColor(R.styleable.InteractiveKLineView_kdjDLineColor, style.getKdjDLineColor()));
            style.setKdjJLineColor(config.getColor(R.styleable.InteractiveKLineView_kdjJLineColor, style.getKdjJLineColor()));

            style.setExtremumLineWidth(config.getDimension(R.styleable.InteractiveKLineView_macdLineSize, style.getExtremumLineWidth()));
            style.setMacdHighlightTextColor(config.getColor(R.styleable.InteractiveKLineView_macdHighlightTextColor, style.getMacdHighlightTextColor()));
            style.setDeaLineColor(config.getColor(R.styleable.InteractiveKLineView_deaLineColor, style.getDeaLineColor()));
            style.setDiffLineColor(config.getColor(R.styleable.InteractiveKLineView_diffLineColor, style.getDiffLineColor()));

            style.setCandleStrokeWidth(config.getDimension(R.styleable.InteractiveKLineView_rsiLineSize, style.getCandleStrokeWidth()));
            style.setRsi1LineColor(config.getColor(R.styleable.InteractiveKLineView_rsi1LineColor, style.getRsi1LineColor()));
            style.setRsi2LineColor(config.getColor(R.styleable.InteractiveKLineView_rsi2LineColor, style.getRsi2LineColor()));
            style.setRsi3LineColor(config.getColor(R.styleable.InteractiveKLineView_rsi3LineColor, style.getRsi3LineColor()));

            style.setMarkerMargin(config.getDimension(R.styleable.InteractiveKLineView_maTextSize, style.getMarkerMargin()));
            style.setMaTextColor(config.getColor(R.styleable.InteractiveKLineView_maTextColor, style.getMaTextColor()));

            style.setInfoTextSize(config.getDimension(R.styleable.InteractiveKLineView_bollTextSize, style.getInfoTextSize()));
            style.setBollTextColor(config.getColor(R.styleable.InteractiveKLineView_bollTextColor, style.getBollTextColor()));

            style.setGridLabelSize(config.getDimension(R.styleable.InteractiveKLineView_kdjTextSize, style.getGridLabelSize()));
            style.setKdjTextColor(config.getColor(R.styleable.InteractiveKLineView_kdjTextColor, style.getKdjTextColor()));

            style.setMarkerWidth(config.getDimension(R.styleable.InteractiveKLineView_macdTextSize, style.getMarkerWidth()));
            style.setMacdTextColor(config.getColor(R.styleable.InteractiveKLineView_macdTextColor, style.getMacdTextColor()));

            style.setEmptyTextSize(config.getDimension(R.styleable.InteractiveKLineView_rsiTextSize, style.getEmptyTextSize()));
            style.setRsiTextColor(config.getColor(R.styleable.InteractiveKLineView_rsiTextColor, style.getRsiTextColor()));

            style.setBoxTextSize(config.getDimension(R.styleable.InteractiveKLineView_loadingTextSize, style.getBoxTextSize()));
            style.setLoadingTextColor(config.getColor(R.styleable.InteractiveKLineView_loadingTextColor, style.getLoadingTextColor()));

            // getString gives null when the attribute is missing, and TextUtils.isEmpty treats
            // null and an empty string alike, so either keeps the default loading text.
            String loadingText = config.getString(R.styleable.InteractiveKLineView_loadingText);
            if (!TextUtils.isEmpty(loadingText)) {
                style.setLoadingText(loadingText);
            }

            style.setErrorTextSize(config.getDimension(R.styleable.InteractiveKLineView_errorTextSize, style.getErrorTextSize()));
            style.setErrorTextColor(config.getColor(R.styleable.InteractiveKLineView_errorTextColor, style.getErrorTextColor()));

            // Same rule: an absent or empty value leaves the current empty text unchanged.
            String errorText = config.getString(R.styleable.InteractiveKLineView_errorText);
            if (!TextUtils.isEmpty(errorText)) {
                style.setEmptyText(errorText);
            }
        } finally {
            config.recycle();
        }
        // Each call returns a new ChartStyle.
        return style;
    }
}
