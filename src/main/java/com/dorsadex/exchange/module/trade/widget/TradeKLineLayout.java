/*
 * Builds an interactive candlestick chart inside a FrameLayout and manages the renderer layers
 * drawn with it. The constructor reads paddings, creates the chart with a volume sub-chart,
 * attaches the time and indicator layers and installs a relay for chart events. attachDecorations
 * and resetDecorations swap between those two layers and the area layer; onFinishInflate, run only
 * for XML inflation, adds the area layer and shows the volume sub-chart.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dorsadex.chart.klineview.InteractiveKLineView;
import com.dorsadex.chart.klineview.KLineListener;
import com.dorsadex.chart.klineview.entity.KLineEntry;
import com.dorsadex.chart.klineview.entity.VolumeRangeCalculator;
import com.dorsadex.chart.klineview.renderer.AreaRenderer;
import com.dorsadex.chart.klineview.renderer.DualLineRenderer;
import com.dorsadex.chart.klineview.renderer.TimeRenderer;
import com.dorsadex.chart.klineview.renderer.VolumeRenderer;
import com.dorsadex.chart.klineview.renderer2.KLineRenderer;
import com.dorsadex.chart.util.ChartStyles;
import com.dorsadex.exchange.R;

public class TradeKLineLayout extends FrameLayout {

    private InteractiveKLineView kLineView;
    private KLineRenderer render;

    /**
     * Chosen once from the orientation at construction; being final, it does not follow later
     * configuration changes.
     */
    private final int edgePadding;
    private final int sidePadding;
    private VolumeRangeCalculator kLineConfig;

    /**
     * Single reused instances, so removeLayer finds the same object that addLayer received.
     */
    private final TimeRenderer timeDecoration = new TimeRenderer();
    private final AreaRenderer volumeDecoration = new AreaRenderer();
    private final DualLineRenderer indicatorDecoration = new DualLineRenderer();

    public TradeKLineLayout(Context context) {
        this(context, null);
    }

    public TradeKLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TradeKLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both paddings must be set before initKLineView, which reads them to build the volume
        // sub-chart.
        Configuration cfg = context.getResources().getConfiguration();
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            edgePadding = context.getResources().getDimensionPixelOffset(R.dimen.trade_kline_edge_padding_large);

        } else {
            edgePadding = context.getResources().getDimensionPixelOffset(R.dimen.trade_kline_edge_padding_default);
        }
        sidePadding = context.getResources().getDimensionPixelOffset(R.dimen.trade_kline_side_padding);

        initKLineView(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This follows the constructor's attachDecorations, so an inflated layout has the area,
        // time and indicator layers all added.
        render.addLayer(volumeDecoration);
        kLineConfig.setVisible(true);
    }

    private void initKLineView(Context context, AttributeSet attrs, int defStyleAttr) {

        kLineView = new InteractiveKLineView(context);
        // Throws ClassCastException if the chart's renderer is not a KLineRenderer.
        render = (KLineRenderer) kLineView.getRender();
        render.setMarker(ChartStyles.loadConfig(context, attrs, defStyleAttr));
        kLineConfig = new VolumeRangeCalculator(edgePadding);
        kLineConfig.addDrawable(new VolumeRenderer());
        kLineConfig.setStartIndex(sidePadding);
        render.addSubChart(kLineConfig);
        addView(kLineView);

        attachDecorations();
        bindKLineHandler();
    }

    public void attachDecorations() {
        // Removing first keeps a switch back from the reset state from leaving the area layer in
        // place.
        render.removeLayer(volumeDecoration);
        render.addLayer(timeDecoration);
        render.addLayer(indicatorDecoration);
    }

    public void resetDecorations() {
        render.removeLayer(timeDecoration);
        render.removeLayer(indicatorDecoration);
        render.addLayer(volumeDecoration);
    }

    /**
     * Null until set from outside; while null, relayed events are dropped.
     */
    KLineListener kLineHandler;

    // Forwards chart events to the handler set from outside, if any.
    private void bindKLineHandler() {
        // The relay reads kLineHandler on each event instead of capturing it, so the handler can
        // be set or replaced at any time.
        kLineView.setKLineHandler(new KLineListener() {
            @Override
            public void onEntrySelected(KLineEntry entry, int position, float x, float y) {
                if (kLineHandler != null) {
                    kLineHandler.onEntrySelected(entry, position, x, y);
                }
            }

            @Override
            public void onTouchDown(MotionEvent event, float x, float y) {
                if (kLineHandler != null) {
                    kLineHandler.onTouchDown(event, x, y);
                }
            }

            @Override
            public void onTouchUp(MotionEvent event, float x, float y) {
                if (kLineHandler != null) {
                    kLineHandler.onTouchUp(event, x, y);
                }
            }

            @Override
            public void onSelectionCleared() {
                if (kLineHandler != null) {
                    kLineHandler.onSelectionCleared();
                }
            }

            @Override
            public void onScrollStart() {
                if (kLineHandler != null) {
                    kLineHandler.onScrollStart();
                }
            }

            @Override
            public void onScrollEnd() {
                if (kLineHandler != null) {
                    kLineHandler.onScrollEnd();
                }
            }
        });
    }

    /**
     * Returns the chart view created in the constructor; it is never null after construction.
     */
    public InteractiveKLineView getKLineView() {
        return kLineView;
    }

    /**
     * Replaces any earlier handler; null stops forwarding.
     */
    public void setKLineHandler(KLineListener kLineHandler) {
        this.kLineHandler = kLineHandler;
    }

}
