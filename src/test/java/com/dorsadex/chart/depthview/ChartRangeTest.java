/*
 * Checks chart ranges under Robolectric: a depth view with bids only counts every bid on draw, and
 * the k-line renderer's scroll index stops at a separate limit on each side.
 */
package com.dorsadex.chart.depthview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorsadex.chart.klineview.entity.KLineData;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.renderer2.KLineRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ranges the charts draw: the depth chart's visible levels and the k-line's zoom steps.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartRangeTest {

    @Test
    public void aBookWithBidsOnlyDrawsAllItsBids() {
        DepthView view = new DepthView(RuntimeEnvironment.getApplication());
        // An exact 1000x500 measure and layout, then a draw into a bitmap of the same size, give
        // the chart a size; its counts are read only after that draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 500);
        // the last price is the middle, above the best bid
        view.setData(62010.5f, new DepthData(Arrays.asList(new OrderItem(60000f, 0.04f),
                new OrderItem(59000f, 0.1f)), new ArrayList<>()));
        view.refresh();
        view.draw(new Canvas(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)));

        // Both bids, 60000 and 59000, lie below the last price 62010.5 and are counted; the empty
        // ask list gives 0.
        DepthChart chart = (DepthChart) view.getmRender();
        assertEquals(2, chart.bidCount);
        assertEquals(0, chart.askCount);
    }

    @Test
    public void zoomStepsFollowTheirOwnCountOnEachSide() {
        KLineRenderer renderer = new KLineRenderer(RuntimeEnvironment.getApplication());
        // four steps out (larger visible counts), two in
        renderer.getMarker().setXDecimals(4);
        renderer.getMarker().setYDecimals(2);
        KLineData data = new KLineData();
        // 300 identical candles one minute apart, at i * 60 000 ms; calculate() runs before
        // setData.
        for (int i = 0; i < 300; i++) {
            data.addEntry(new KLineEntry(100f, 102f, 98f, 101f, 1f, i * 60_000L));
        }
        data.calculate();
        renderer.setData(data, true, 0);

        // Three moves next still end at 2, matching setYDecimals(2); eight moves back would reach
        // -6 but stop at -4, matching setXDecimals(4).
        for (int i = 0; i < 3; i++) {
            renderer.moveNext(0f, 0f);
        }
        assertEquals(2, renderer.getScrollIndex());
        for (int i = 0; i < 8; i++) {
            renderer.movePrevious(0f, 0f);
        }
        assertEquals(-4, renderer.getScrollIndex());
    }
}
