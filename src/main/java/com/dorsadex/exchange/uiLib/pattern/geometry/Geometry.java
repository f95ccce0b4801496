package com.dorsadex.exchange.uiLib.pattern.geometry;

import com.dorsadex.exchange.uiLib.pattern.widget.LockPatternView;

import java.util.Arrays;
import java.util.List;

/**
 * Geometry methods.
 */
public abstract class Geometry {

    /**
     * @param x        Self x coordinate
     * @param y        Self y coordinate
     * @param radius   The radius
     * @param ex       Other x coordinate
     * @param ey       Other y coordinate
     * @param touchTor Touch tolerance
     * @return Whether the xy coordinates in the circle
     */
    public static boolean isWithinRadius(float x, float y, float radius, float ex, float ey, float touchTor){
        // The touch tolerance enlarges the radius of the circle centred at (x, y); the bound is
        // strict.
        return Math.sqrt((x - ex) * (x - ex)
                + (y - ey) * (y - ey)) < radius + touchTor;
    }

    /**
     * @param x1 First x coordinate
     * @param y1 First y coordinate
     * @param x2 Second x coordinate
     * @param y2 Second y coordinate
     * @return The distance between two coordinates
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    public static float angleFromHorizontal(float x1, float y1, float x2, float y2,
                                            float distance) {
        // acos gives 0 to 180 degrees, so up and down cannot be told apart; (0,0) to (0,10) with
        // distance 10 gives 90. Zero distance gives NaN.
        return (float) Math.toDegrees(Math.acos((x2 - x1) / distance));
    }

    public static float angleFromVertical(float x1, float y1, float x2, float y2, float distance) {
        return (float) Math.toDegrees(Math.acos((y2 - y1) / distance));
    }

    /**
     * Cell numbers in list order; null gives null, an empty list an empty array.
     */
    public static byte[] toPatternBytes(List<LockPatternView.Cell> cellPattern){
        if (cellPattern == null) {
            return null;
        }
        final int size = cellPattern.size();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            LockPatternView.Cell cell = cellPattern.get(i);
            bytes[i] = (byte) cell.getNumber();
        }
        return bytes;
    }

    public static boolean matchesPattern(List<LockPatternView.Cell> cellPattern, byte[] pattern) {
        if (cellPattern == null || pattern == null) {
            return false;
        }
        byte[] finder = toPatternBytes(cellPattern);
        // Matches only when both length and order agree.
        return Arrays.equals(pattern, finder);
    }
}
