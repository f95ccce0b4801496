/*
 * Holds the coordinate pipeline that chart renderers share. A data point goes through baseMatrix
 * (entry index and value to pixels), then zoomMatrix (horizontal zoom and scroll), then
 * offsetMatrix (origin of the draw area). invertPoints runs the inverses in reverse order to turn
 * a screen position back into an entry index. Subclasses rebuild the matrices when data or layout
 * changes. Gesture code then calls scrollBy, shiftBy and accumulateScroll, which change only the
 * zoom translation. matrixValues is a cached copy of the zoom matrix that applyZoom and
 * isWithinBounds read without refreshing, so call order affects their results.
 */
package com.dorsadex.chart.klineview.renderer2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.dorsadex.chart.style.ChartStyle;
import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.util.DecimalFormats;

import java.text.DecimalFormat;

public abstract class BaseRenderer {

    /**
     * Rebuilt by computeBaseMatrix so that entry index runs along x and larger values sit higher
     * on y.
     */
    protected final Matrix baseMatrix = new Matrix();

    /**
     * When it is not identity, transformPoints uses it instead of the three-matrix chain;
     * computeBaseMatrix resets it and computeExtraMatrix fills it.
     */
    protected final Matrix extraMatrix = new Matrix();

    private final RectF contentRect = new RectF();

    /**
     * Only its x scale and x translation are set; scrollBy keeps the translation between
     * -lowerBound and upperBound.
     */
    private final Matrix zoomMatrix = new Matrix();

    private final Matrix offsetMatrix = new Matrix();

    private final Matrix inverseMatrix = new Matrix();

    private final float[] tempPoint = new float[2];

    /**
     * Holds -1,-1 after resetTouch; getTouchPoint returns this same array, so holders see later
     * updates.
     */
    protected final float[] touchPoint = new float[2];

    /**
     * setData with resetOffset replaces it with zeros, which sends the next applyZoom to the
     * jump-to-end branch.
     */
    private float[] matrixValues = new float[9];

    protected ChartStyle marker;

    protected KLineData data;

    private DecimalFormat valueFormat = DecimalFormats.createFormat(8);

    /**
     * The default 1.3 widens each value range by 30%, split evenly above and below.
     */
    private float widthFactor = 1.3f;

    private float marginOffset = 0.0f;

    private int index = 0;

    protected boolean touchActive = false;

    /**
     * updateBounds always sets this to 0, so the content can never be dragged right of its start.
     */
    private float upperBound = 0.0F;

    /**
     * How many pixels the content can move left; it is 0 when all entries fit.
     */
    private float lowerBound = 0.0F;

    /**
     * The previous lowerBound, kept so applyZoom can rescale the old translation to a new bound.
     */
    private float previousLowerBound = 0.0F;

    /**
     * Grows through accumulateScroll and is zeroed by scrollBy; applyZoom keeps the position only
     * while it is non-zero.
     */
    private float scrollDistance = 0.0f;

    /**
     * Set by setContentRect and cleared by applyZoom once it has rescaled the translation for the
     * new size.
     */
    private boolean contentChanged = false;

    protected BaseRenderer(Context context) {
        this.marker = new ChartStyle(context);
    }

    public abstract void layout(RectF contentBounds);

    public abstract void draw(Canvas canvas);

    public void setValueFormat(DecimalFormat value) {
        if (value == null) {
            return;
        }
        valueFormat = value;
    }

    public KLineData getData() {
        return data;
    }

    public float[] getTouchPoint() {
        return touchPoint;
    }

    public float getLowerBound() {
        // Negated, so the result is the most negative translation scrollBy allows.
        return -lowerBound;
    }

    public void setWidthFactor(float v) {
        widthFactor = v;
    }

    public ChartStyle getMarker() {
        return marker;
    }

    public int getIndex() {
        return index;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public boolean isTouchActive() {
        return touchActive;
    }

    public void resetTouch() {
        touchActive = false;
        touchPoint[0] = -1;
        touchPoint[1] = -1;
    }

    public DecimalFormat getValueFormat() {
        return valueFormat;
    }

    public void setContentRect(RectF rect) {
        // A rect with no height counts as not yet laid out, so the first call never flags a
        // change.
        if (contentRect.height() > 0 && !contentRect.equals(rect)) {
            contentChanged = true;
        }
        contentRect.set(rect);
    }

    public void scrollBy(float delta) {
        zoomMatrix.getValues(matrixValues);
        // A negative delta moves the content right. Example: lowerBound 3000, translation -2990
        // and delta 50 give -3040, which is clamped to -3000.
        matrixValues[Matrix.MTRANS_X] += -delta;
        scrollDistance = 0;
        if (matrixValues[Matrix.MTRANS_X] < -lowerBound) {
            matrixValues[Matrix.MTRANS_X] = -lowerBound;
        }
        if (matrixValues[Matrix.MTRANS_X] > upperBound) {
            matrixValues[Matrix.MTRANS_X] = upperBound;
        }
        zoomMatrix.setValues(matrixValues);
    }

    public void setOffsetX(float tx) {
        zoomMatrix.getValues(matrixValues);
        // Forces the translation to be zero or negative: 300 and -300 both become -300.
        matrixValues[Matrix.MTRANS_X] = tx > 0 ? -tx : tx;
        zoomMatrix.setValues(matrixValues);
    }

    public float getScrollDistance() {
        return this.scrollDistance;
    }

    public void shiftBy(float delta) {
        zoomMatrix.getValues(matrixValues);
        // Unlike scrollBy, there is no clamp and scrollDistance is left alone, so this can pass
        // either bound.
        matrixValues[Matrix.MTRANS_X] += -delta;
        zoomMatrix.setValues(matrixValues);
    }

    public void accumulateScroll(float delta) {
        scrollDistance += -delta;
    }

    public void setData(KLineData d, boolean resetOffset, int index) {
        this.data = d;
        // Zeroing the cache makes applyZoom see a translation of 0 and jump to the newest entries.
        if (resetOffset) this.matrixValues = new float[9];
        this.index = index;
    }

    public abstract void moveNext(float h, float l);

    public abstract void movePrevious(float h, float l);

    public boolean onScroll(float delta) {
        return false;
    }

    public void setTouchPoint(float x, float y) {
        // Touches on an empty data set are ignored, so touchActive stays false.
        if (this.data.getEntries().size() > 0) {
            this.touchActive = true;
            this.touchPoint[0] = x;
            this.touchPoint[1] = y;
        }
    }

    /**
     * Sets the x scale to entries / visibleCount and chooses a translation. With 200 entries and
     * visibleCount 50 the scale is 4, and for a width of 1000 px lowerBound becomes 3000. At a
     * scale of 1 or less, no translation is added.
     */
    protected void applyZoom(float contentWidth, float visibleCount) {
        int value = this.data.getEntries().size();
        float stx = value / (float) visibleCount;
        zoomMatrix.reset();
        zoomMatrix.postScale(stx, 1.0f);
        // Saved before updateBounds overwrites lowerBound, so the old translation can be mapped
        // onto the new range.
        if (this.lowerBound != 0)
            previousLowerBound = this.lowerBound;
        updateBounds(contentWidth, stx);
        if (stx > 1f) {
            if (matrixValues[Matrix.MTRANS_X] > 0) {
                // A positive translation is shifted left by however much lowerBound grew.
                zoomMatrix.postTranslate(matrixValues[Matrix.MTRANS_X] - (this.lowerBound - previousLowerBound), 0);
            } else if (matrixValues[Matrix.MTRANS_X] < 0) {
                // After a user scroll the position is kept as it is, unless the content rect
                // changed size.
                if (scrollDistance != 0 && !contentChanged) {
                    zoomMatrix.postTranslate(matrixValues[Matrix.MTRANS_X], 0f);
                } else {
                    // Keeps the same fraction of the scroll range: -1500 of 3000 becomes -3000
                    // when lowerBound grows to 6000.
                    matrixValues[Matrix.MTRANS_X] = (matrixValues[Matrix.MTRANS_X] / previousLowerBound) * lowerBound;
                    zoomMatrix.postTranslate(matrixValues[Matrix.MTRANS_X], 0f);
                    contentChanged = false;
                }
            } else {
                // Moves to -lowerBound, which puts the end of the last slot on the right edge: x
                // 200 maps to 200*1000/50 = 4000, minus 3000 = 1000.
                setOffsetX(-this.lowerBound);
            }
        }
    }

    public void setMarker(ChartStyle m) {
        marker = m;
    }

    /**
     * Sets the horizontal zoom to scale with no translation, for charts that always show the
     * whole range (the depth chart uses 1).
     */
    public void setZoom(float scale) {
        zoomMatrix.reset();
        zoomMatrix.postScale(scale, 1f);
    }

    /**
     * Switches to count visible entries while keeping the entry under x near x. approximate is how
     * many new slots lie left of x. The inverse-mapped x is the entry index under the current
     * zoom. Their difference, floored at 0, becomes the first visible entry passed to
     * computeOffset.
     */
    public void focusOnPoint(RectF rect, float count, float x, float y) {
        float safeX = x;
        // Clamps x into rect so that approximate stays between 0 and count.
        if (safeX < rect.left) {
            safeX = rect.left;
        }
        if (safeX > rect.right) {
            safeX = rect.right;
        }
        zoomMatrix.getValues(matrixValues);
        int approximate = (int) ((safeX - rect.left) * count / (float) rect.width());
        tempPoint[0] = safeX;
        tempPoint[1] = 0.0F;
        invertPoints(tempPoint);
        int graph = tempPoint[0] <= approximate ? 0 : (int) Math.abs(tempPoint[0] - approximate);
        // Same scale rule as applyZoom: entries divided by the visible count.
        matrixValues[Matrix.MSCALE_X] = data.getEntries().size() / (float) count;
        updateBounds(rect.width(), matrixValues[Matrix.MSCALE_X]);
        matrixValues[Matrix.MTRANS_X] = computeOffset(count, graph);
        zoomMatrix.setValues(matrixValues);
    }

    public boolean isWithinBounds(float offset) {
        // Returns false only when the translation already sits on an edge and offset would push it
        // further; at a translation of -lowerBound, any positive offset is refused.
        if (matrixValues[Matrix.MTRANS_X] - offset < -lowerBound && matrixValues[Matrix.MTRANS_X] <= -lowerBound) {
            return false;
        } else if (matrixValues[Matrix.MTRANS_X] - offset > upperBound && matrixValues[Matrix.MTRANS_X] >= upperBound) {
            return false;
        }
        return true;
    }

    protected void resetOffset(float tx, float ty) {
        offsetMatrix.reset();
        offsetMatrix.postTranslate(tx, ty);
    }

    /**
     * The order matters: base scaling first, then the zoom scales and translates the result, then
     * the offset moves it into the draw area.
     */
    public void mapPoints(float[] points) {
        baseMatrix.mapPoints(points);
        zoomMatrix.mapPoints(points);
        offsetMatrix.mapPoints(points);
    }

    public void transformPoints(Matrix matrix, float[] points) {
        // Passing null keeps whichever extraMatrix was set last.
        if (matrix != null) extraMatrix.set(matrix);
        // extraMatrix is identity after computeBaseMatrix, so main-chart points use the zoom chain
        // until computeExtraMatrix sets it again.
        if (extraMatrix.isIdentity()) {
            mapPoints(points);
        } else extraMatrix.mapPoints(points);
    }

    public void invertPoints(float[] points) {
        // Undoes the chain in reverse: offset first, then zoom, then base.
        inverseMatrix.reset();
        offsetMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(points);
        zoomMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(points);
        baseMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(points);
    }

    /**
     * Maps values from min up to min+range onto rect, with min at the bottom and min+range at the
     * top. The three branches reach the same mapping by different steps, chosen by the signs of
     * min and the top. Example: min 10, range 40, height 200, bottom 300 maps 10 to 300 and 50 to
     * 100. NaN input fails top > 0 and takes the last branch.
     */
    protected void computeExtraMatrix(Matrix matrix, RectF rect, float min, float range) {
        float top = min + range;
        if (top > 0f) {
            if (min >= 0f) {
                matrix.reset();
                matrix.postTranslate(0f, -min);
                matrix.postScale(1f, -(rect.height() / range));
                matrix.postTranslate(0f, rect.bottom);
            } else {
                matrix.reset();
                matrix.postScale(1f, -(rect.height() / range));
                matrix.postTranslate(0f, rect.top + (top / range) * rect.height());
            }
        } else {
            matrix.reset();
            matrix.postTranslate(0f, -top);
            matrix.postScale(1f, -(rect.height() / range));
            matrix.postTranslate(0f, rect.top);
        }
        // Also copied into extraMatrix so that transformPoints uses this mapping for the sub
        // chart.
        extraMatrix.set(matrix);
    }

    protected void computeBaseMatrix(float width, float height, float offset, float range) {
        // Each entry gets width / size pixels: 200 entries across 1000 px is 5 px each, before the
        // zoom scale is applied.
        float scale = width / (float) this.data.getEntries().size();
        baseMatrix.reset();
        baseMatrix.postTranslate(0f, -offset);
        // The negative y scale flips the axis so that value offset lands at height and
        // offset+range at 0.
        baseMatrix.postScale(scale, -(height / range));
        baseMatrix.postTranslate(0f, height);
        // Resetting extraMatrix sends transformPoints back to the main chain.
        extraMatrix.reset();
    }

    /**
     * Turns the first visible entry t into a translation in proportion to lowerBound. With 200
     * entries, 50 visible, lowerBound 3000 and t 75, the result is -1500, which puts entry 75 (x
     * 1500) at the left edge. The result is capped at -lowerBound.
     */
    protected float computeOffset(float visibleCount, int t) {
        float count = this.data.getEntries().size();
        if (count <= visibleCount) {
            return 0.0f;
        } else {
            return -Math.min(lowerBound, ((lowerBound * t) / (count - visibleCount)));
        }
    }

    protected void updateBounds(float size, float scale) {
        upperBound = 0.0F;
        if (scale == 0f) {
            previousLowerBound = 0f;
            lowerBound = 0f;
        } else {
            // Example: a width of 1000 and a scale of 4 give 3000.
            lowerBound = (size * (scale - 1.0F));
        }
    }

    protected void computeRange(float[] output, float min, float range) {
        computeRangeScaled(output, min, range, widthFactor, marginOffset);
    }

    protected void computeRangeScaled(float[] output, float min, float range, float factor, float offset) {
        // Example: min 100, range 50 and factor 1.3 give delta 15, so the output is 92.5 and 65
        // when offset is 0.
        float delta = (factor * range) - range;
        if (range != 0) {
            output[0] = (min - (delta / 2.0F)) - offset;
            output[1] = (range + delta) + offset;
        } else {
            // A zero range becomes a band of ±1% around min: min 100 gives 99 to 101.
            output[0] = (float) (min * 0.99);
            output[1] = (float) (min * 0.02);
        }
    }
}
