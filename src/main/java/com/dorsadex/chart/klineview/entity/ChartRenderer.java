/*
 * Keeps one chart pane's drawing state: bounds, a Matrix, a list of Renderer objects and a value
 * range that subclasses widen entry by entry in updateRange. KLineData.computeRange calls reset on
 * each visible instance, then updateRange for every entry in the visible span, so the range then
 * covers only that span. Hidden instances keep their old range.
 */
package com.dorsadex.chart.klineview.entity;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.dorsadex.chart.klineview.renderer.Renderer;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartRenderer {
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();
    private final List<Renderer> drawables = new ArrayList<>();
    private final int type;
    private float minValue;
    private float maxValue;
    private int startIndex = 0;
    private int endIndex = 0;
    private int maxIndex = 0;
    private int minIndex = 0;
    private boolean visible = true;
    /**
     * Default 1.05; it is only stored and returned here, and VolumeRangeCalculator sets it to 1.0.
     */
    private float scale = 1.05f;
    private float padding = 0.0f;

    public ChartRenderer(int type) {
        this.type = type;
    }

    public abstract void updateRange(int i, KLineEntry entry);

    public void setBounds(float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
    }

    public List<Renderer> getDrawables() {
        return drawables;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getScale() {
        return scale;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns the shared instance, not a copy; getRect does the same, so callers edit this pane's
     * state in place.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public int getMinIndex() {
        return minIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public RectF getRect() {
        return rect;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * These sentinels let the first compared value replace them. If no entry updates the range,
     * getRange is -Float.MAX_VALUE - Float.MAX_VALUE, which overflows to negative infinity.
     */
    public void reset() {
        minValue = Float.MAX_VALUE;
        maxValue = -Float.MAX_VALUE;
    }

    public void addDrawable(Renderer drawable) {
        drawables.add(drawable);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getPadding() {
        return this.padding;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRange() {
        return maxValue - minValue;
    }
}
