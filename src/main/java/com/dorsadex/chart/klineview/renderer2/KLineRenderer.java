/*
 * Draws a price chart whose entries have a high and a low, with optional sub charts stacked below
 * it. layout splits the bounds into a main area, an x label band and one strip for each visible
 * ChartRenderer, and binds each Renderer layer to its area. setData builds a table of visible
 * counts, one per zoom level, then applies the zoom and base matrix; moveNext and movePrevious
 * step through that table and refocus. draw finds the window of visible entries from the current
 * zoom, fits the value axis to it, then draws the main layers, each sub chart and finally the
 * crosshair overlay. setData and draw both read the drawRect that layout sets.
 */
package com.dorsadex.chart.klineview.renderer2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.dorsadex.chart.klineview.renderer.AxisRenderer;
import com.dorsadex.chart.klineview.renderer.CrossHairRenderer;
import com.dorsadex.chart.klineview.renderer.EmptyTextRenderer;
import com.dorsadex.chart.klineview.renderer.Renderer;
import com.dorsadex.chart.klineview.entity.ChartRenderer;
import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;

import java.util.ArrayList;
import java.util.List;

public class KLineRenderer extends BaseRenderer {
    private final List<Renderer> layers;
    private final List<ChartRenderer> subCharts;
    private final List<Renderer> overlayLayers;
    private final CrossHairRenderer overlayLayer;
    private final RectF drawRect = new RectF();
    private final float[] pointBuffer = new float[2];
    private final float[] edgeBuffer = new float[2];
    private final ValueAnimator scrollAnimator;
    private final Context context;
    /**
     * startIndex is inclusive and endIndex exclusive; computeVisibleRange sets them each frame.
     */
    private int startIndex;
    private int endIndex;
    /**
     * Holds the visible entry count rather than a position; -1 makes updateIndexRange rebuild the
     * table.
     */
    private int currentIndex = -1;
    private int[] portraitValues = new int[7];
    private int[] landscapeValues = new int[7];
    /**
     * Offset from the default slot, kept between -leftCount and rightCount by moveNext and
     * movePrevious.
     */
    private int scrollIndex = 0;
    private int leftCount = 3;
    private int rightCount = 3;
    private float touchX;
    private float touchY;
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    public KLineRenderer(Context context) {
        super(context);
        this.context = context;
        this.layers = new ArrayList<>();
        this.layers.add(new AxisRenderer());
        this.layers.add(new EmptyTextRenderer());
        this.overlayLayer = new CrossHairRenderer();
        this.overlayLayers = new ArrayList<>();
        this.overlayLayers.add(this.overlayLayer);
        this.subCharts = new ArrayList<>();
        this.scrollAnimator = new ValueAnimator();
        this.scrollAnimator.setDuration(1000);
        this.scrollAnimator.setInterpolator(new LinearInterpolator());
        this.scrollAnimator.addUpdateListener((animation) -> {
            // Each animation frame refocuses using the animated value as the visible count, at the
            // stored touch coordinates.
            int currentAngle = (Integer) animation.getAnimatedValue();
            this.focusOnPoint(this.drawRect, (float) currentAngle, this.touchX, this.touchY);
        });
    }

    private void updateIndexRange() {
        int rotation = this.context.getResources().getConfiguration().orientation;
        // A change in orientation forces the count table to be rebuilt.
        if (rotation != this.orientation) {
            this.currentIndex = -1;
            this.orientation = rotation;
        }

        // A value of 0 falls back to 3, and negative values are made positive.
        this.leftCount = Math.abs(marker.getXDecimals() == 0 ? 3 : marker.getXDecimals());
        this.rightCount = Math.abs(marker.getYDecimals() == 0 ? 3 : marker.getYDecimals());
        int totalCount = this.leftCount + this.rightCount + 1;
        if (this.portraitValues.length < totalCount) {
            this.portraitValues = new int[totalCount];
        }

        // Visible counts per zoom level, with the default count at index leftCount
        if (this.currentIndex == -1) {
            // Example: a default of 60 with 3 slots on each side gives the table 176, 123, 86, 60,
            // 43, 31, 23.
            this.currentIndex = marker.getVisibleCount();
            this.portraitValues[this.leftCount] = this.currentIndex;

            int i;
            for (i = this.leftCount; i > 0; --i) {
                // Slots to the left hold larger counts (zoomed out), and slot 0 holds the most
                // steps.
                this.portraitValues[this.leftCount - i] = this.computePortraitValue(this.currentIndex, i);
            }

            for (i = this.rightCount; i > 0; --i) {
                // Slots to the right hold smaller counts (zoomed in), ending at the last slot.
                this.portraitValues[this.leftCount + i] = this.computeLandscapeValue(this.currentIndex, i);
            }
        }

        if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.landscapeValues.length < totalCount) {
                this.landscapeValues = new int[totalCount];
            }

            for (int i = 0; i <= this.rightCount + this.leftCount; ++i) {
                // Landscape doubles every count, so twice as many entries show across the wider
                // screen.
                this.landscapeValues[i] = (int) ((float) this.portraitValues[i] * 2.0F);
            }

            // In landscape, currentIndex is taken from the doubled table at the current slot.
            this.currentIndex = this.valueAt(this.scrollIndex);
        }

    }

    private void computeVisibleRange() {
        this.edgeBuffer[0] = this.drawRect.left;
        this.edgeBuffer[1] = 0.0F;
        this.invertPoints(this.edgeBuffer);
        // The left edge is inverse-mapped to an entry index, and anything left of entry 0 is
        // clamped to 0.
        this.startIndex = this.edgeBuffer[0] <= 0.0F ? 0 : (int) this.edgeBuffer[0];
        // Example: start 140 with 60 visible gives 201, which is clamped to 200 for 200 entries.
        this.endIndex = this.startIndex + this.currentIndex + 1;
        int size = this.data.getEntries().size();
        if (this.endIndex > size) {
            this.endIndex = size;
        }

        this.data.computeRange(this.startIndex, this.endIndex, this.subCharts);
        float lowest = this.data.getMinPrice();
        float band = this.data.getMinBand();
        // The lower of price and band sets the base of the value axis, together with that series'
        // range.
        if (lowest < band) {
            this.computeRange(this.pointBuffer, lowest, this.data.getPriceRange());
        } else {
            this.computeRange(this.pointBuffer, band, this.data.getBandRange());

        }

        this.computeBaseMatrix(this.drawRect.width(), this.drawRect.height(), this.pointBuffer[0], this.pointBuffer[1]);
    }

    public void removeLayer(Renderer layer) {
        this.layers.remove(layer);
    }

    @Override
    public void moveNext(float high, float low) {
        if (this.data.getEntries().size() == 0) {
            return;
        }

        // Moves one slot toward smaller counts; if that leaves the table, the slot is pinned back
        // at rightCount.
        int index = this.valueAt(++this.scrollIndex);
        if (index != -1) {
            this.currentIndex = index;
            // high and low are passed as the focus x and y.
            this.focusOnPoint(this.drawRect, this.currentIndex, high, low);
        } else {
            this.scrollIndex = this.rightCount;
        }

    }

    @Override
    public void movePrevious(float high, float low) {
        if (this.data.getEntries().size() == 0) {
            return;
        }

        // Moves one slot toward larger counts; if that leaves the table, the slot is pinned back
        // at -leftCount.
        int index = this.valueAt(--this.scrollIndex);
        if (index != -1) {
            this.currentIndex = index;
            this.focusOnPoint(this.drawRect, this.currentIndex, high, low);
        } else {
            this.scrollIndex = -this.leftCount;
        }

    }

    public int getScrollIndex() {
        return this.scrollIndex;
    }

    private int computePortraitValue(int value, int count) {
        // Each recursion level divides by 0.7 and adds 1: 60 gives 86, then 123, then 176.
        int innerValue = count > 1 ? this.computePortraitValue(value, count - 1) : value;
        return (int) ((float) innerValue / 0.7F) + 1;
    }

    public void addLayer(Renderer layer) {
        if (!this.layers.contains(layer)) {
            this.layers.add(layer);
        }

    }

    public void addSubChart(ChartRenderer data1) {
        this.subCharts.add(data1);
    }

    @Override
    public void setData(KLineData dataSet, boolean count, int index) {
        if (dataSet == null) {
            return;
        }

        super.setData(dataSet, count, index);
        this.updateIndexRange();
        // currentIndex is used as the visible count. Before layout, drawRect has zero width, so
        // lowerBound is 0.
        this.applyZoom(this.drawRect.width(), (float) this.currentIndex);
        // Fits the value axis to the whole data set; draw refits it to the visible window.
        float low = dataSet.getMinPrice();
        float band = dataSet.getMinBand();
        if (low < band) {
            this.computeRange(this.pointBuffer, low, dataSet.getPriceRange());
        } else {
            this.computeRange(this.pointBuffer, band, dataSet.getBandRange());
        }

        this.computeBaseMatrix(this.drawRect.width(), this.drawRect.height(), this.pointBuffer[0], this.pointBuffer[1]);
        this.resetOffset(this.drawRect.left, this.drawRect.top);
    }

    @Override
    public void layout(RectF contentBounds) {
        // Leaves room at the bottom for the x label band.
        float contentBottom = contentBounds.bottom - this.marker.getXLabelHeight();
        int minHeight = 0;

        for (ChartRenderer renderer : this.subCharts) {
            if (renderer.isVisible()) {
                // getType is added up as each visible strip's height in pixels.
                minHeight += renderer.getType();
            }
        }

        this.drawRect.set(contentBounds.left, contentBounds.top, contentBounds.right, contentBottom - minHeight);
        this.layoutLayers(this.drawRect, this.layers);
        minHeight = 0;

        for (ChartRenderer renderer : this.subCharts) {
            if (renderer.isVisible()) {
                minHeight += renderer.getType();
                // Example: bottom 1000, label 40 and strips 150 and 100 put drawRect's bottom at
                // 710, the first strip at 750-900 and the second at 900-1000.
                float bottom = this.drawRect.bottom + this.marker.getXLabelHeight() + (float) minHeight;
                float availableHeight = this.drawRect.bottom + this.marker.getXLabelHeight() + (float) minHeight - (float) renderer.getType();
                // getMaxIndex, getStartIndex, getMinIndex and getEndIndex are used as left, top,
                // right and bottom insets.
                renderer.setBounds(contentBounds.left + renderer.getMaxIndex(), availableHeight + renderer.getStartIndex(), contentBounds.right - renderer.getMinIndex(), bottom - renderer.getEndIndex());
                this.layoutLayers(renderer.getRect(), renderer.getDrawables());
            }
        }

        // The crosshair layers get the full bounds so they can span the main chart and every
        // strip.
        this.layoutLayers(contentBounds, this.overlayLayers);
    }

    @Override
    public void draw(Canvas canvas) {
        List<KLineEntry> entries = this.data.getEntries();
        if (entries.size() > 0) {
            try {
                this.computeVisibleRange();
                // The low of the lowest entry and the high of the highest entry in the window are
                // passed as the main layers' min and max.
                float lowest = entries.get(this.data.getMinIndex()).getLow();
                float highest = entries.get(this.data.getMaxIndex()).getHigh();
                this.drawLayers(canvas, this.layers, lowest, highest);

                for (ChartRenderer renderer : this.subCharts) {
                    if (renderer.isVisible()) {
                        float range = renderer.getRange();
                        if (range > 0.0F) {
                            this.computeRangeScaled(this.pointBuffer, renderer.getMinValue(), range, renderer.getScale(), renderer.getPadding());
                            this.computeExtraMatrix(renderer.getMatrix(), renderer.getRect(), this.pointBuffer[0], this.pointBuffer[1]);
                            this.drawLayers(canvas, renderer.getDrawables(), renderer.getMinValue(), renderer.getMaxValue());
                        } else {
                            // A flat or empty sub chart gets a NaN mapping and NaN limits.
                            this.computeExtraMatrix(renderer.getMatrix(), renderer.getRect(), Float.NaN, Float.NaN);
                            this.drawLayers(canvas, renderer.getDrawables(), Float.NaN, Float.NaN);
                        }
                    }
                }

                // Drawn last so the crosshair sits on top of everything else.
                this.drawLayers(canvas, this.overlayLayers, Float.NaN, Float.NaN);
            } catch (Exception e) {
                // An exception during a frame is printed and stops that frame from leaving draw.
                e.printStackTrace();
            }

        }
    }

    private void layoutLayers(RectF contentBounds, List<Renderer> layers) {
        for (Renderer layer : layers) {
            layer.bindChart(contentBounds, this);
        }
    }

    private void drawLayers(Canvas canvas, List<Renderer> layers, float min, float max) {
        int z;
        // Three passes: every layer computes points for every visible entry, then all layers draw,
        // then all overlays draw, so each layer's overlay sits above every layer's main content in
        // this group.
        for (int i = this.startIndex; i < this.endIndex; ++i) {
            for (z = 0; z < layers.size(); ++z) {
                layers.get(z).computePoints(this.startIndex, this.endIndex, i);
            }
        }

        for (z = 0; z < layers.size(); ++z) {
            layers.get(z).draw(canvas, this.startIndex, this.endIndex, min, max);
        }

        for (z = 0; z < layers.size(); ++z) {
            layers.get(z).drawOverlay(canvas);
        }
    }

    /**
     * scrollIndex 0 maps to the default count at index leftCount. Anything outside the table
     * returns -1.
     */
    private int valueAt(int index) {
        int workingIndex = index + this.leftCount;
        // Example: with 3 slots on each side, scrollIndex -3 reads slot 0, and 4 would read slot
        // 7, which gives -1.
        if (workingIndex >= 0 && workingIndex <= this.rightCount + this.leftCount) {
            return this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? this.landscapeValues[workingIndex] : this.portraitValues[workingIndex];
        } else {
            return -1;
        }
    }

    private int computeLandscapeValue(int value, int count) {
        int innerValue = count > 1 ? computeLandscapeValue(value, count - 1) : value;
        // Each recursion level divides by 1.4 and adds 1: 60 gives 43, then 31, then 23.
        return (int) ((float) innerValue / 1.4F) + 1;
    }
}
