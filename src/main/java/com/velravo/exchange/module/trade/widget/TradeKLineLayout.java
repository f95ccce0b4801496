/*
 * Frame layout that builds a stock chart view, configures its render and layout from theme
 * attributes and dimension resources, and adds it as its only child. Top padding depends on the
 * screen orientation at construction and must be set before initChart builds the chart layout from
 * it. showCandles and showIndicators are mirror images that move the candle drawer and the two
 * indicators between the render's a and b calls. Callbacks from the chart view go through a fixed
 * forwarding handler to whatever handler setKLineHandler last stored.
 */
package com.velravo.exchange.module.trade.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dorsadex.exchange.R;
import com.obrerix.ikvstockchart.b_2;
import com.obrerix.ikvstockchart.c.j;
import com.obrerix.ikvstockchart.c.m;
import com.obrerix.ikvstockchart.c.p;
import com.obrerix.ikvstockchart.c_2;
import com.obrerix.ikvstockchart.d.a;
import com.obrerix.ikvstockchart.d.f;

public class TradeKLineLayout extends FrameLayout
{
    private b_2 kLineView;
    private c_2 kLineHandler;
    private com.obrerix.ikvstockchart.f.b chartRender;
    private f chartLayout;
    private int topPadding;
    private int horizontalPadding;

    /**
     * Created once and handed to the render again on every toggle, so toggling reuses the same
     * objects.
     */
    private final com.obrerix.ikvstockchart.c.b maIndicator = new com.obrerix.ikvstockchart.c.b();
    private final p candleDrawer = new p();
    private final m volumeIndicator = new m();

    public TradeKLineLayout(Context context)
    {
        // Constructors chain to the three-argument form, so initialisation runs once whichever one
        // is used.
        this(context, null);
    }

    public TradeKLineLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TradeKLineLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Orientation is read only here, so a later rotation does not change the padding unless
        // the view is rebuilt.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            topPadding = context.getResources().getDimensionPixelOffset(R.dimen.dy);
        else
            topPadding = context.getResources().getDimensionPixelOffset(R.dimen.dz);

        horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dx);
        initChart(context, attrs, defStyleAttr);
    }

    private void initChart(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // KLine 视图
        kLineView = new b_2(context);
        // 视图渲染器
        chartRender = (com.obrerix.ikvstockchart.f.b) kLineView.getRender();
        // 载入基本的样式配置
        chartRender.a(com.obrerix.ikvstockchart.b.b.a(context, attrs, defStyleAttr));
         // 图表布局样式
        chartLayout = new f(topPadding);
        chartLayout.a(new j());

        chartLayout.a(horizontalPadding);

        // 把图表布局应用于视图渲染器
        chartRender.a(chartLayout);
        // 把视图添加到布局容器
        addView(kLineView);
        showCandles();

        bindKLineHandler();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // After XML inflation, the candle drawer is passed to b, as showIndicators does, and the
        // chart layout gets a(true); a layout built only in code never runs this.
        chartRender.b(candleDrawer);

        chartLayout.a(true);
    }

    public b_2 getKLineView() {
        return kLineView;
    }

    // 显示蜡烛图
    public void showCandles()
    {
        chartRender.a(candleDrawer);
        chartRender.b(maIndicator);
        chartRender.b(volumeIndicator);
    }

    // 显示指数
    public void showIndicators()
    {
        chartRender.a(maIndicator);
        chartRender.a(volumeIndicator);
        chartRender.b(candleDrawer);
    }

    public void setKLineHandler(c_2 event)
    {
        // May be null or replaced at any time; the forwarder reads this field on each event.
        kLineHandler = event;
    }

    private void bindKLineHandler()
    {
        // Forwarding handler fixed at construction; each callback passes its arguments through
        // unchanged and drops the event when no handler is set.
        kLineView.setKLineHandler(new c_2() {
            @Override
            public void a() {
                if(null != kLineHandler)
                    kLineHandler.a();
            }

            @Override
            public void b() {
                if(null != kLineHandler)
                    kLineHandler.b();
            }

            @Override
            public void a(MotionEvent event, float downX, float downY) {
                if(null != kLineHandler)
                    kLineHandler.a(event, downX, downY);
            }

            @Override
            public void b(MotionEvent event, float downX, float downY) {
                if(null != kLineHandler)
                    kLineHandler.b(event, downX, downY);
            }

            @Override
            public void a(a selectedItem, int leftOrRight, float downX, float downY) {
                if(null != kLineHandler)
                    kLineHandler.a(selectedItem, leftOrRight, downX, downY);
            }

            @Override
            public void c() {
                if(null != kLineHandler)
                    kLineHandler.c();
            }
        });
    }
}
