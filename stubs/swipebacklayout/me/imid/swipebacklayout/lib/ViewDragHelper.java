/*
 * Stand-in for SwipeBackLayout's ViewDragHelper (library not served): the edge flags that
 * SwipeBackLayout.setEdgeTrackingEnabled takes.
 */
package me.imid.swipebacklayout.lib;

public class ViewDragHelper {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 1 << 1;
    public static final int EDGE_TOP = 1 << 2;
    public static final int EDGE_BOTTOM = 1 << 3;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_TOP | EDGE_RIGHT | EDGE_BOTTOM;
}
