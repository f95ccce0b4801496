/*
 * Immutable pair of floats exposed through final public x and y fields.
 */
package com.dorsadex.exchange.module.market;

public class FloatPair {
    public final float x;
    public final float y;

    public FloatPair(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
