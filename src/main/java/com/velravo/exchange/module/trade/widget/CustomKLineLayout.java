/*
 * Builds the imported chart view in code and adds it as a child. The constructor reads size values
 * from resources. initChart then creates the view and its renderer, four indicator objects and two
 * objects sized by candleWidth. After inflation, onFinishInflate applies the touch mode and the
 * indicator flags. Callbacks from the chart are passed on to a handler that can be set at any
 * time.
 */
package com.velravo.exchange.module.trade.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.b_2;
import com.obrerix.ikvstockchart.c.a;
import com.obrerix.ikvstockchart.c.d;
import com.obrerix.ikvstockchart.c.j;
import com.obrerix.ikvstockchart.c.k;
import com.obrerix.ikvstockchart.c.l;
import com.obrerix.ikvstockchart.c.m;
import com.obrerix.ikvstockchart.c.n;
import com.obrerix.ikvstockchart.c.o;
import com.obrerix.ikvstockchart.c.p;
import com.obrerix.ikvstockchart.c_2;
import com.obrerix.ikvstockchart.d.e;
import com.obrerix.ikvstockchart.d.f;
import com.obrerix.ikvstockchart.d.g;
import com.obrerix.ikvstockchart.d.h;
import com.obrerix.ikvstockchart.e.c;

public class CustomKLineLayout extends FrameLayout {
    private b_2 kLineView;
    private com.obrerix.ikvstockchart.f.b renderer;
    private c_2 kLineHandler;

    /**
     * The five tools are created once and kept final, so each switch of touch mode hands the same
     * instances to the renderer.
     */
    private final com.obrerix.ikvstockchart.c.b zoomTool = new com.obrerix.ikvstockchart.c.b();
    private final p panTool = new p();
    private final a cursorTool = new a();
    private final m highlightTool = new m();
    private final d priceLabelTool = new d();

    private f mainIndicator;
    private g volumeIndicator;
    private h macdIndicator;
    private e rsiIndicator;

    private int candleWidth;
    private int indicatorHeight;
    private int indicatorMargin;

    public CustomKLineLayout(Context context) {
        this(context, null);
    }

    public CustomKLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three sizes are read before initChart, which passes them on to the indicator and
        // candle objects. The height is picked from the orientation at construction only:
        // landscape uses dy and anything else dz. A later rotation keeps the old value unless the
        // view is rebuilt.
        candleWidth = context.getResources().getDimensionPixelOffset(R.dimen.e0);
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            indicatorHeight = context.getResources().getDimensionPixelOffset(R.dimen.dy);
        } else {
            indicatorHeight = context.getResources().getDimensionPixelOffset(R.dimen.dz);
        }
        indicatorMargin = context.getResources().getDimensionPixelOffset(R.dimen.dx);
        initChart(context, attrs, defStyleAttr);
    }

    private void initChart(Context context, AttributeSet attrs, int defstyle) {
        kLineView = new b_2(context);
        // The renderer is cast to the f.b type, so a chart view that returns another renderer
        // fails here with ClassCastException.
        renderer = (com.obrerix.ikvstockchart.f.b) kLineView.getRender();
        renderer.a(com.obrerix.ikvstockchart.b.b.a(context, attrs, defstyle));
        // forwards every chart callback to the handler set from outside, if any
        kLineView.setKLineHandler(new c_2() {
            @Override
            public void a() {
                // kLineHandler is read on each call, so a handler set or replaced after initChart
                // still gets later callbacks; with none set, the event is dropped.
                if (kLineHandler != null) kLineHandler.a();
            }

            @Override
            public void b() {
                if (kLineHandler != null) kLineHandler.b();
            }

            @Override
            public void a(MotionEvent e, float w, float v) {
                if (kLineHandler != null) kLineHandler.a(e, w, v);
            }

            @Override
            public void b(MotionEvent e, float xPoint, float yVolume) {
                if (kLineHandler != null) kLineHandler.b(e, xPoint, yVolume);
            }

            @Override
            public void a(com.obrerix.ikvstockchart.d.a item, int index, float x, float y) {
                if (kLineHandler != null) kLineHandler.a(item, index, x, y);
            }

            @Override
            public void c() {
                if (kLineHandler != null) kLineHandler.c();
            }
        });

        // Each indicator gets the same height and margin. The three after this one each also get
        // their own new formatter instance rather than a shared one.
        mainIndicator = new f(indicatorHeight);
        mainIndicator.a(new j());
        mainIndicator.a(new k());
        mainIndicator.a(indicatorMargin);

        // Indicators are registered with the renderer in this order: main, volume, macd, rsi.
        renderer.a(mainIndicator);

        com.obrerix.ikvstockchart.c.f volFormatter = new com.obrerix.ikvstockchart.c.f();
        volumeIndicator = new g(indicatorHeight);
        volumeIndicator.a(new l());
        volumeIndicator.a(new o());
        volumeIndicator.a(volFormatter);
        volumeIndicator.a(indicatorMargin);

        renderer.a(volumeIndicator);
        com.obrerix.ikvstockchart.c.f macFormatter = new com.obrerix.ikvstockchart.c.f();
        macdIndicator = new h(indicatorHeight);
        macdIndicator.a(new n());
        macdIndicator.a(new o());
        macdIndicator.a(macFormatter);
        macdIndicator.a(indicatorMargin);

        renderer.a(macdIndicator);

        com.obrerix.ikvstockchart.c.f rsiFormatter = new com.obrerix.ikvstockchart.c.f();
        rsiIndicator = new e(indicatorHeight);
        rsiIndicator.a(new com.obrerix.ikvstockchart.c.h());
        rsiIndicator.a(new o());
        rsiIndicator.a(rsiFormatter);
        rsiIndicator.a(indicatorMargin);

        renderer.a(rsiIndicator);
        renderer.a(new c(candleWidth));
        renderer.a(new com.obrerix.ikvstockchart.e.b(candleWidth));

        addView(kLineView);
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when the layout comes from XML. Code that creates this view
        // through a constructor must call setMainTouchMode() and applyIndicatorState() itself.
        super.onFinishInflate();
        setMainTouchMode();
        applyIndicatorState();
    }

    public b_2 getKLineView() {
        return kLineView;
    }

    public void setKLineHandler(c_2 handler) {
        this.kLineHandler = handler;
    }

    /**
     * Sends cursorTool, priceLabelTool and panTool through renderer.a, and highlightTool and
     * zoomTool through renderer.b. setAltTouchMode() differs only in moving zoomTool and
     * highlightTool to renderer.a and panTool to renderer.b.
     */
    public void setMainTouchMode() {
        renderer.a(cursorTool);
        renderer.a(priceLabelTool);
        renderer.a(panTool);
        renderer.b(highlightTool);
        renderer.b(zoomTool);
    }

    public void setAltTouchMode() {
        renderer.a(cursorTool);
        renderer.a(priceLabelTool);
        renderer.a(zoomTool);
        renderer.a(highlightTool);
        renderer.b(panTool);
    }

    public void applyIndicatorState() {
        // Passes false to the volume, macd and rsi indicators and true to the main one, so after
        // inflation only mainIndicator carries true.
        volumeIndicator.a(false);
        macdIndicator.a(false);
        rsiIndicator.a(false);
        mainIndicator.a(true);
    }
}
