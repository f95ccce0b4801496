/*
 * Mutable holder of chart drawing settings: sizes, widths, counts, texts, paint styles and int
 * colors. Non-color settings start from their field initializers. Every color is read once from
 * the app's color resources in the constructor through ContextCompat.getColor, so a usable Context
 * is required at construction time. After that, plain getters and setters read and overwrite
 * single fields. No setter validates its argument or notifies anyone, so a reader sees a change
 * only the next time it calls the getter. Nothing is synchronized, so sharing one instance between
 * threads needs outside coordination.
 */
package com.dorsadex.chart.style;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.dorsadex.chart.R;
import com.dorsadex.chart.align.HorizontalSide;
import com.dorsadex.chart.align.HorizontalAlign;
import com.dorsadex.chart.align.VerticalAlign;

public class ChartStyle {
  /**
   * xLabelHeight starts at 30, while both label widths start at 20. Each label value is changed
   * only by its own setter.
   */
  private float yLabelWidth = 20f;
  private float xLabelHeight = 30f;
  private float xLabelWidth = 20f;
  /**
   * Starts at START. setLabelSide stores whatever it is given, null included, with no fallback.
   */
  private HorizontalSide labelSide = HorizontalSide.START;
  /**
   * Both spacings default to the fraction 0.5. Their setters store any float unchecked, including
   * zero or negative values.
   */
  private float candleSpacing = 0.5f;
  private float labelSpacing = 0.5f;
  private float gridWidth = 2f;
  private float markerBorderWidth = 1f;
  private float markerTextSize = 20f;
  private VerticalAlign verticalAlign = VerticalAlign.BOTTOM;
  private HorizontalAlign horizontalAlign = HorizontalAlign.START;
  private float candleLineWidth = 2f;
  /**
   * historyLength (240) and visibleCount (50) are independent. Neither setter checks the other, so
   * visibleCount can be set above historyLength.
   */
  private int historyLength = 240;
  private float highlightWidth = 2;
  private float axisLabelSize = 20f;
  private float candleGap = 4f;
  private int visibleCount = 50;
  private Context context;
  /**
   * Every int color field from here through errorTextColor is 0 until the constructor fills it
   * from a resource. Because of this, no color reads as 0 after construction unless a setter
   * writes 0.
   */
  private int xLabelColor;
  private int yLabelColor;
  private int axisColor;
  private int gridColor;
  private int highlightColor;
  private int markerBorderColor;
  private int markerTextColor;
  private int timeLineColor;
  private int extremumLabelColor;
  private int increasingColor;
  private int decreasingColor;
  private int neutralColor;
  /**
   * bidFillColor and askFillColor, like textBgColor and textBgBorderColor below, are private and
   * assigned only in the constructor. They therefore always hold the resource colors.
   */
  private int bidFillColor;
  private int askFillColor;
  private int textBgColor;
  private int textBgBorderColor;
  private int ma7Color;
  private int ma25Color;
  private int ma99Color;
  private int bollMidLineColor;
  private int bollUpperLineColor;
  private int bollLowerLineColor;
  private int kdjKLineColor;
  private int kdjDLineColor;
  private int kdjJLineColor;
  private int macdHighlightTextColor;
  private int deaLineColor;
  private int diffLineColor;
  private int rsi1LineColor;
  private int rsi2LineColor;
  private int rsi3LineColor;
  private int maTextColor;
  private int bollTextColor;
  private int kdjTextColor;
  private int macdTextColor;
  private int rsiTextColor;
  private int loadingTextColor;
  private int errorTextColor;
  /**
   * Decimal counts for x and y values, 3 each by default. Their setters accept any int, including
   * negative ones.
   */
  private int xDecimals = 3;
  private int yDecimals = 3;
  /**
   * Defaults are FILL and STROKE. Each setter accepts any Paint.Style or null, so fillStyle need
   * not stay FILL.
   */
  private Paint.Style fillStyle = Paint.Style.FILL;
  private Paint.Style strokeStyle = Paint.Style.STROKE;

  /**
   * lineWidth, bollLineWidth and candleWidth all start at 2 and are set independently. Changing
   * one leaves the others unchanged.
   */
  private float lineWidth = 2f;
  private float bollLineWidth = 2f;
  private float candleWidth = 2f;

  /**
   * extremumLineWidth and candleStrokeWidth default to 2. The marker and text sizes that follow
   * default to 20.
   */
  private float extremumLineWidth = 2f;
  private float candleStrokeWidth = 2f;
  private float markerMargin = 20f;
  private float infoTextSize = 20f;
  private float gridLabelSize = 20f;
  private float markerWidth = 20f;
  private float emptyTextSize = 20f;
  private float boxTextSize = 20f;
  /**
   * Default placeholder string. setLoadingText replaces it as given, so null or empty text is
   * kept.
   */
  private String loadingText = "Loading...";

  private float errorTextSize = 20f;

  private String emptyText = "Empty";


  /**
   * Overrides the neutralColor that the constructor loaded from R.color.neutralColor. Like every
   * setter, it can only run after the constructor has set that default.
   */
  public void setNeutralColor(int neutralColor) {
    this.neutralColor = neutralColor;
  }

  /**
   * Requires a non-null Context, because each ContextCompat.getColor call resolves a color
   * resource against it and its current theme. A missing resource throws
   * Resources.NotFoundException, and no object results. Colors are captured only here, so a later
   * theme or configuration change is not picked up until the matching setter is called.
   */
  public ChartStyle(Context context) {
    this.context = context;
    this.xLabelColor = ContextCompat.getColor(context, R.color.xLabelColor);
    this.yLabelColor = ContextCompat.getColor(context, R.color.yLabelColor);
    this.axisColor = ContextCompat.getColor(context, R.color.axisColor);
    this.gridColor = ContextCompat.getColor(context, R.color.gridColor);
    this.highlightColor = ContextCompat.getColor(context, R.color.highlightColor);
    this.markerBorderColor = ContextCompat.getColor(context, R.color.markerBorderColor);
    this.markerTextColor = ContextCompat.getColor(context, R.color.markerTextColor);
    this.timeLineColor = ContextCompat.getColor(context, R.color.timeLineColor);
    // The extremum label color comes from the resource named candleExtremumLableColor, exactly as
    // spelled there.
    this.extremumLabelColor = ContextCompat.getColor(context, R.color.candleExtremumLableColor);
    this.increasingColor = ContextCompat.getColor(context, R.color.increasingColor);
    this.decreasingColor = ContextCompat.getColor(context, R.color.decreasingColor);
    this.neutralColor = ContextCompat.getColor(context, R.color.neutralColor);
    this.bidFillColor = ContextCompat.getColor(context, R.color.bidFillColor);
    this.askFillColor = ContextCompat.getColor(context, R.color.askFillColor);
    this.textBgColor = ContextCompat.getColor(context, R.color.textBgColor);
    this.textBgBorderColor = ContextCompat.getColor(context, R.color.textBgBorderColor);
    this.ma7Color = ContextCompat.getColor(context, R.color.ma7Color);
    this.ma25Color = ContextCompat.getColor(context, R.color.ma25Color);
    this.ma99Color = ContextCompat.getColor(context, R.color.ma99Color);
    this.bollMidLineColor = ContextCompat.getColor(context, R.color.bollMidLineColor);
    this.bollUpperLineColor = ContextCompat.getColor(context, R.color.bollUpperLineColor);
    this.bollLowerLineColor = ContextCompat.getColor(context, R.color.bollLowerLineColor);
    this.kdjKLineColor = ContextCompat.getColor(context, R.color.kdjKLineColor);
    this.kdjDLineColor = ContextCompat.getColor(context, R.color.kdjDLineColor);
    this.kdjJLineColor = ContextCompat.getColor(context, R.color.kdjJLineColor);
    this.macdHighlightTextColor = ContextCompat.getColor(context, R.color.macdHighlightTextColor);
    this.deaLineColor = ContextCompat.getColor(context, R.color.deaLineColor);
    this.diffLineColor = ContextCompat.getColor(context, R.color.diffLineColor);
    this.rsi1LineColor = ContextCompat.getColor(context, R.color.rsi1LineColor);
    this.rsi2LineColor = ContextCompat.getColor(context, R.color.rsi2LineColor);
    this.rsi3LineColor = ContextCompat.getColor(context, R.color.rsi3LineColor);
    this.maTextColor = ContextCompat.getColor(context, R.color.maTextColor);
    this.bollTextColor = ContextCompat.getColor(context, R.color.bollTextColor);
    this.kdjTextColor = ContextCompat.getColor(context, R.color.kdjTextColor);
    this.macdTextColor = ContextCompat.getColor(context, R.color.macdTextColor);
    this.rsiTextColor = ContextCompat.getColor(context, R.color.rsiTextColor);
    this.loadingTextColor = ContextCompat.getColor(context, R.color.loadingTextColor);
    this.errorTextColor = ContextCompat.getColor(context, R.color.errorTextColor);
  }

  /**
   * Returns the stored grid width, 2 unless setGridWidth has changed it.
   */
  public float getGridWidth() {
    return this.gridWidth;
  }

  public float getCandleSpacing() {
    return this.candleSpacing;
  }

  /**
   * Stores the value unchecked. A zero or negative spacing is kept as given.
   */
  public void setCandleSpacing(float candleSpacing) {
    this.candleSpacing = candleSpacing;
  }

  public float getYLabelWidth() {
    return this.yLabelWidth;
  }

  /**
   * No bounds check: 0 or a negative count is stored as is, and historyLength is not consulted.
   */
  public void setVisibleCount(int visibleCount) {
    this.visibleCount = visibleCount;
  }

  public int getNeutralColor() {
    return neutralColor;
  }

  public int getVisibleCount() {
    return visibleCount;
  }

  public int getAxisColor() {
    return this.axisColor;
  }

  public float getXLabelHeight() {
    return this.xLabelHeight;
  }

  public float getXLabelWidth() {
    return this.xLabelWidth;
  }

  public void setLabelSpacing(float labelSpacing) {
    this.labelSpacing = labelSpacing;
  }

  public float getLabelSpacing() {
    return this.labelSpacing;
  }

  /**
   * Returns START unless setLabelSide stored another side, or null.
   */
  public HorizontalSide getLabelSide() {
    return this.labelSide;
  }

  public Paint.Style getFillStyle() {
    return this.fillStyle;
  }

  public Paint.Style getStrokeStyle() {
    return this.strokeStyle;
  }

  public float getMarkerBorderWidth() {
    return this.markerBorderWidth;
  }

  public void setMarkerBorderWidth(float markerBorderWidth) {
    this.markerBorderWidth = markerBorderWidth;
  }

  public float getMarkerTextSize() {
    return this.markerTextSize;
  }

  public void setMarkerTextSize(float markerTextSize) {
    this.markerTextSize = markerTextSize;
  }

  /**
   * Returns the stored x decimal count, 3 by default. The value may be negative if setXDecimals
   * was given one.
   */
  public int getXDecimals() {
    return this.xDecimals;
  }

  public int getYDecimals() {
    return this.yDecimals;
  }

  public void setLabelSide(HorizontalSide labelSide) {
    this.labelSide = labelSide;
  }

  /**
   * Returns the candle gap, which defaults to 4 and is separate from candleSpacing (0.5).
   */
  public float getCandleGap() {
    return candleGap;
  }

  public float getCandleLineWidth() {
    return candleLineWidth;
  }

  public void setCandleLineWidth(float candleLineWidth) {
    this.candleLineWidth = candleLineWidth;
  }

  /**
   * Always the constructor's resource value, because bidFillColor has no other writer.
   */
  public int getBidFillColor() {
    return bidFillColor;
  }

  public int getAskFillColor() {
    return askFillColor;
  }

  /**
   * Stores any float. The width is independent of highlightColor, which has its own setter.
   */
  public void setHighlightWidth(float highlightWidth) {
    this.highlightWidth = highlightWidth;
  }

  public void setGridWidth(float gridWidth) {
    this.gridWidth = gridWidth;
  }

  public void setAxisLabelSize(float axisLabelSize) {
    this.axisLabelSize = axisLabelSize;
  }

  public void setGridColor(int gridColor) {
    this.gridColor = gridColor;
  }

  public int getGridColor() {
    return gridColor;
  }

  public float getHighlightWidth() {
    return highlightWidth;
  }

  public int getHighlightColor() {
    return highlightColor;
  }

  public void setHighlightColor(int highlightColor) {
    this.highlightColor = highlightColor;
  }

  public float getAxisLabelSize() {
    return axisLabelSize;
  }

  public void setCandleGap(float candleGap) {
    this.candleGap = candleGap;
  }

  public void setXLabelWidth(float xLabelWidth) {
    this.xLabelWidth = xLabelWidth;
  }

  /**
   * The parameter is capitalized, but the method writes the xLabelColor field.
   */
  public void setXLabelColor(int XLabelColor) {
    this.xLabelColor = XLabelColor;
  }

  public void setYLabelColor(int YLabelColor) {
    this.yLabelColor = YLabelColor;
  }

  public void setXDecimals(int XDecimals) {
    this.xDecimals = XDecimals;
  }

  public void setYDecimals(int YDecimals) {
    this.yDecimals = YDecimals;
  }

  public int getXLabelColor() {
    return xLabelColor;
  }

  public int getYLabelColor() {
    return yLabelColor;
  }

  /**
   * Writes yLabelWidth and leaves xLabelWidth and xLabelHeight unchanged.
   */
  public void setYLabelWidth(float YLabellWidth) {
    this.yLabelWidth = YLabellWidth;
  }

  public void setXLabelHeight(float XLabelHeight) {
    this.xLabelHeight = XLabelHeight;
  }

  public void setAxisColor(int axisColor) {
    this.axisColor = axisColor;
  }

  public float getGridLabelSize() {
    return gridLabelSize;
  }

  public void setGridLabelSize(float gridLabelSize) {
    this.gridLabelSize = gridLabelSize;
  }

  public float getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(float lineWidth) {
    this.lineWidth = lineWidth;
  }

  /**
   * The three moving-average colors start from ma7Color, ma25Color and ma99Color resources. Each
   * has its own setter.
   */
  public int getMa7Color() {
    return ma7Color;
  }

  public int getMa25Color() {
    return ma25Color;
  }

  public int getMa99Color() {
    return ma99Color;
  }

  public void setMa7Color(int ma7Color) {
    this.ma7Color = ma7Color;
  }

  public void setMa25Color(int ma25Color) {
    this.ma25Color = ma25Color;
  }

  public void setMa99Color(int ma99Color) {
    this.ma99Color = ma99Color;
  }

  public void setCandleStrokeWidth(float candleStrokeWidth) {
    this.candleStrokeWidth = candleStrokeWidth;
  }

  public void setMarkerTextColor(int markerTextColor) {
    this.markerTextColor = markerTextColor;
  }

  public int getMarkerTextColor() {
    return markerTextColor;
  }

  public int getKdjKLineColor() {
    return kdjKLineColor;
  }

  public void setTimeLineColor(int timeLineColor) {
    this.timeLineColor = timeLineColor;
  }

  public int getTimeLineColor() {
    return timeLineColor;
  }

  public void setMarkerBorderColor(int markerBorderColor) {
    this.markerBorderColor = markerBorderColor;
  }

  public int getMarkerBorderColor() {
    return markerBorderColor;
  }

  /**
   * Returns "Empty" unless setEmptyText replaced it. The result can be null if null was stored.
   */
  public String getEmptyText() {
    return emptyText;
  }

  /**
   * Always the resource color, because only the constructor writes textBgBorderColor.
   */
  public int getTextBgBorderColor() {
    return textBgBorderColor;
  }

  public int getTextBgColor() {
    return textBgColor;
  }

  /**
   * Returns the marker margin, 20 unless setMarkerMargin changed it.
   */
  public float getMarkerMargin() {
    return markerMargin;
  }

  public void setExtremumLineWidth(float extremumLineWidth) {
    this.extremumLineWidth = extremumLineWidth;
  }

  public float getExtremumLineWidth() {
    return extremumLineWidth;
  }

  public void setExtremumLabelColor(int extremumLabelColor) {
    this.extremumLabelColor = extremumLabelColor;
  }

  public int getExtremumLabelColor() {
    return extremumLabelColor;
  }

  public void setIncreasingColor(int increasingColor) {
    this.increasingColor = increasingColor;
  }

  public void setDecreasingColor(int decreasingColor) {
    this.decreasingColor = decreasingColor;
  }

  public int getIncreasingColor() {
    return increasingColor;
  }

  public int getDecreasingColor() {
    return decreasingColor;
  }

  /**
   * bollLineWidth is separate from lineWidth. Both start at 2, so setting one does not move the
   * other.
   */
  public float getBollLineWidth() {
    return bollLineWidth;
  }

  public void setCandleWidth(float candleWidth) {
    this.candleWidth = candleWidth;
  }

  public void setBollLineWidth(float bollLineWidth) {
    this.bollLineWidth = bollLineWidth;
  }

  /**
   * candleWidth, candleLineWidth and candleStrokeWidth are three distinct fields, each defaulting
   * to 2 and each set independently.
   */
  public float getCandleWidth() {
    return candleWidth;
  }

  public float getCandleStrokeWidth() {
    return candleStrokeWidth;
  }

  public void setBollMidLineColor(int bollMidLineColor) {
    this.bollMidLineColor = bollMidLineColor;
  }

  public int getBollMidLineColor() {
    return bollMidLineColor;
  }

  public void setBollUpperLineColor(int bollUpperLineColor) {
    this.bollUpperLineColor = bollUpperLineColor;
  }

  public int getBollUpperLineColor() {
    return bollUpperLineColor;
  }

  public void setBollLowerLineColor(int bollLowerLineColor) {
    this.bollLowerLineColor = bollLowerLineColor;
  }

  public int getBollLowerLineColor() {
    return bollLowerLineColor;
  }

  public void setKdjKLineColor(int kdjKLineColor) {
    this.kdjKLineColor = kdjKLineColor;
  }

  public void setKdjDLineColor(int kdjDLineColor) {
    this.kdjDLineColor = kdjDLineColor;
  }

  public void setKdjJLineColor(int kdjJLineColor) {
    this.kdjJLineColor = kdjJLineColor;
  }

  /**
   * The K, D and J line colors each start from their own resource and change only through their
   * own setter.
   */
  public int getKdjDLineColor() {
    return kdjDLineColor;
  }

  public int getKdjJLineColor() {
    return kdjJLineColor;
  }

  public int getMacdHighlightTextColor() {
    return macdHighlightTextColor;
  }

  public void setMacdHighlightTextColor(int macdHighlightTextColor) {
    this.macdHighlightTextColor = macdHighlightTextColor;
  }

  public void setDeaLineColor(int deaLineColor) {
    this.deaLineColor = deaLineColor;
  }

  public void setDiffLineColor(int diffLineColor) {
    this.diffLineColor = diffLineColor;
  }

  public int getDeaLineColor() {
    return deaLineColor;
  }

  public int getDiffLineColor() {
    return diffLineColor;
  }

  public void setRsi1LineColor(int rsi1LineColor) {
    this.rsi1LineColor = rsi1LineColor;
  }

  public void setRsi2LineColor(int rsi2LineColor) {
    this.rsi2LineColor = rsi2LineColor;
  }

  public void setRsi3LineColor(int rsi3LineColor) {
    this.rsi3LineColor = rsi3LineColor;
  }

  public int getMacdTextColor() {
    return macdTextColor;
  }

  public void setMacdTextColor(int macdTextColor) {
    this.macdTextColor = macdTextColor;
  }

  /**
   * The three RSI line colors are stored separately. Setting one leaves the other two at their
   * current values.
   */
  public int getRsi1LineColor() {
    return rsi1LineColor;
  }

  public int getRsi2LineColor() {
    return rsi2LineColor;
  }

  public int getRsi3LineColor() {
    return rsi3LineColor;
  }

  public int getMaTextColor() {
    return maTextColor;
  }

  public void setMaTextColor(int maTextColor) {
    this.maTextColor = maTextColor;
  }

  public void setBollTextColor(int bollTextColor) {
    this.bollTextColor = bollTextColor;
  }

  public int getBollTextColor() {
    return bollTextColor;
  }

  public int getKdjTextColor() {
    return kdjTextColor;
  }

  public void setKdjTextColor(int kdjTextColor) {
    this.kdjTextColor = kdjTextColor;
  }

  public int getRsiTextColor() {
    return rsiTextColor;
  }

  public void setRsiTextColor(int rsiTextColor) {
    this.rsiTextColor = rsiTextColor;
  }

  public float getBoxTextSize() {
    return boxTextSize;
  }

  public void setBoxTextSize(float boxTextSize) {
    this.boxTextSize = boxTextSize;
  }

  public float getInfoTextSize() {
    return infoTextSize;
  }

  public void setInfoTextSize(float infoTextSize) {
    this.infoTextSize = infoTextSize;
  }

  public void setEmptyTextSize(float emptyTextSize) {
    this.emptyTextSize = emptyTextSize;
  }

  public float getEmptyTextSize() {
    return emptyTextSize;
  }

  /**
   * Accepts any Paint.Style, so STROKE or FILL_AND_STROKE may be stored here despite the FILL
   * default.
   */
  public void setFillStyle(Paint.Style fillStyle) {
    this.fillStyle = fillStyle;
  }

  public void setStrokeStyle(Paint.Style strokeStyle) {
    this.strokeStyle = strokeStyle;
  }

  public void setLoadingTextColor(int loadingTextColor) {
    this.loadingTextColor = loadingTextColor;
  }

  public int getLoadingTextColor() {
    return loadingTextColor;
  }

  public void setErrorTextColor(int errorTextColor) {
    this.errorTextColor = errorTextColor;
  }

  public int getErrorTextColor() {
    return errorTextColor;
  }

  public void setErrorTextSize(float errorTextSize) {
    this.errorTextSize = errorTextSize;
  }

  public float getErrorTextSize() {
    return errorTextSize;
  }

  public void setEmptyText(String emptyText) {
    this.emptyText = emptyText;
  }

  public void setLoadingText(String loadingText) {
    this.loadingText = loadingText;
  }

  public String getLoadingText() {
    return loadingText;
  }

  /**
   * Stores any VerticalAlign, AUTO or null included, replacing the BOTTOM default.
   */
  public void setVerticalAlign(VerticalAlign verticalAlign) {
    this.verticalAlign = verticalAlign;
  }

  /**
   * Stores any HorizontalAlign, AUTO or null included, replacing the START default.
   */
  public void setHorizontalAlign(HorizontalAlign horizontalAlign) {
    this.horizontalAlign = horizontalAlign;
  }

  public void setMarkerWidth(float markerWidth) {
    this.markerWidth = markerWidth;
  }

  public float getMarkerWidth() {
    return markerWidth;
  }

  public void setMarkerMargin(float markerMargin) {
    this.markerMargin = markerMargin;
  }

  /**
   * Stores any int unchecked, even one below the current visibleCount.
   */
  public void setHistoryLength(int historyLength) {
    this.historyLength = historyLength;
  }

  /**
   * Returns the stored length, 240 unless setHistoryLength changed it.
   */
  public int getHistoryLength() {
    return historyLength;
  }
}
