/*
 * The constructor builds one InteractiveKLineView, takes its KLineRenderer and registers four
 * panes on it: volume is shown and the MACD, KDJ and RSI panes start hidden. The main chart's
 * content is changed by taking all five main layers off the renderer and adding back the chosen
 * ones, so layers from an earlier choice are not left behind. Sub-indicator panes are switched by
 * comparing each pane reference with the requested one.
 */
package com.dorsadex.exchange.module.trade.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorsadex.chart.klineview.InteractiveKLineView;
import com.dorsadex.chart.klineview.KLineListener;
import com.dorsadex.chart.klineview.entity.ChartRenderer;
import com.dorsadex.chart.klineview.entity.KdjRangeCalculator;
import com.dorsadex.chart.klineview.entity.MacdRangeCalculator;
import com.dorsadex.chart.klineview.entity.RsiRangeCalculator;
import com.dorsadex.chart.klineview.entity.VolumeRangeCalculator;
import com.dorsadex.chart.klineview.renderer.AreaRenderer;
import com.dorsadex.chart.klineview.renderer.BandRenderer;
import com.dorsadex.chart.klineview.renderer.BollRenderer;
import com.dorsadex.chart.klineview.renderer.DualLineRenderer;
import com.dorsadex.chart.klineview.renderer.MacdRenderer;
import com.dorsadex.chart.klineview.renderer.Renderer;
import com.dorsadex.chart.klineview.renderer.TimeRenderer;
import com.dorsadex.chart.klineview.renderer.TripleLineRenderer;
import com.dorsadex.chart.klineview.renderer.RsiRenderer;
import com.dorsadex.chart.klineview.renderer.VolumeRenderer;
import com.dorsadex.chart.klineview.renderer2.KLineRenderer;
import com.dorsadex.chart.util.ChartStyles;
import com.dorsadex.exchange.R;

/**
 * K-line chart with switchable indicators: the main chart shows candles with MA, EMA or BOLL
 * lines, or the time-sharing line alone; below it the volume pane and at most one of the MACD,
 * KDJ and RSI panes. Changes are drawn on the next {@link #refresh()}.
 */
public class CustomKLineLayout extends FrameLayout {

    /**
     * Created once in the constructor and added as a child of this layout; getKLineView hands it
     * out.
     */
    private InteractiveKLineView kLineView;
    /**
     * The view's own renderer: layers and sub-chart panes are registered on it, not on the view.
     */
    private KLineRenderer render;

    /**
     * Read by KLineHandlerForwarder on every chart event, so it can be set or cleared at any time.
     */
    KLineListener kLineHandler;

    /**
     * The five main-chart layers are built once and reused, so removeMainLayers can pass the very
     * instances that were added earlier.
     */
    private final TimeRenderer candleLayer = new TimeRenderer();
    private final AreaRenderer timeLineLayer = new AreaRenderer();
    private final DualLineRenderer maLayer = new DualLineRenderer();
    private final TripleLineRenderer emaLayer = new TripleLineRenderer();
    private final BollRenderer bollLayer = new BollRenderer();

    /**
     * Set once in the constructor; showSubChart compares against these references to pick the
     * visible pane.
     */
    private ChartRenderer macdChart;
    private ChartRenderer kdjChart;
    private ChartRenderer rsiChart;

    public CustomKLineLayout(Context context) {
        this(context, null);
    }

    public CustomKLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pane height follows the orientation at construction time.
        int paneHeight;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paneHeight = context.getResources().getDimensionPixelOffset(R.dimen.trade_kline_edge_padding_large);
        } else {
            paneHeight = context.getResources().getDimensionPixelOffset(R.dimen.trade_kline_edge_padding_default);
        }
        int paneTop = context.getResources().getDimensionPixelOffset(R.dimen.trade_kline_side_padding);

        kLineView = new InteractiveKLineView(context);
        render = kLineView.getRender();
        // The marker style comes from this layout's attributes and default style, and is set
        // before any pane is added.
        render.setMarker(ChartStyles.loadConfig(context, attrs, defStyleAttr));

        // Volume is the only pane made visible here, and it is not stored in a field. showSubChart
        // never touches it, so switching indicators leaves it shown.
        ChartRenderer volumeChart = createPane(new VolumeRangeCalculator(paneHeight), new VolumeRenderer(), paneTop);
        volumeChart.setVisible(true);
        macdChart = createPane(new MacdRangeCalculator(paneHeight), new MacdRenderer(), paneTop);
        kdjChart = createPane(new KdjRangeCalculator(paneHeight), new BandRenderer(), paneTop);
        rsiChart = createPane(new RsiRangeCalculator(paneHeight), new RsiRenderer(), paneTop);

        kLineView.setKLineHandler(new KLineHandlerForwarder(this));
        addView(kLineView);
        // Gives the main chart its starting state of candles with the MA layer. It must come after
        // render is assigned, because it adds layers to it.
        showMa();
    }

    /**
     * Every pane gets its renderer and the same start index, and starts hidden. The caller decides
     * which pane to show.
     */
    private ChartRenderer createPane(ChartRenderer pane, Renderer renderer, int top) {
        pane.addDrawable(renderer);
        pane.setStartIndex(top);
        pane.setVisible(false);
        render.addSubChart(pane);
        return pane;
    }

    public InteractiveKLineView getKLineView() {
        return kLineView;
    }

    public void showMa() {
        showCandles(maLayer);
    }

    public void showEma() {
        showCandles(emaLayer);
    }

    public void showBoll() {
        showCandles(bollLayer);
    }

    /**
     * The time-sharing line replaces the candles and their indicator lines.
     */
    public void showTimeLine() {
        removeMainLayers();
        render.addLayer(timeLineLayer);
    }

    /**
     * Clearing first means that switching from EMA to BOLL leaves candles plus BOLL, not candles
     * plus EMA plus BOLL.
     */
    private void showCandles(Renderer indicator) {
        removeMainLayers();
        render.addLayer(candleLayer);
        render.addLayer(indicator);
    }

    /**
     * Called before each switch, it names all five main layers, including ones not currently
     * added, so it works from any earlier state.
     */
    private void removeMainLayers() {
        render.removeLayer(timeLineLayer);
        render.removeLayer(candleLayer);
        render.removeLayer(maLayer);
        render.removeLayer(emaLayer);
        render.removeLayer(bollLayer);
    }

    public void showMacd() {
        showSubChart(macdChart);
    }

    public void showKdj() {
        showSubChart(kdjChart);
    }

    public void showRsi() {
        showSubChart(rsiChart);
    }

    public void hideSubIndicator() {
        showSubChart(null);
    }

    /**
     * For example, showKdj sets MACD false, KDJ true and RSI false. hideSubIndicator passes null,
     * which matches no pane, so all three hide.
     */
    private void showSubChart(ChartRenderer shown) {
        macdChart.setVisible(macdChart == shown);
        kdjChart.setVisible(kdjChart == shown);
        rsiChart.setVisible(rsiChart == shown);
    }

    /**
     * Lays the chart out again with the current layers and panes and redraws it where it is.
     */
    public void refresh() {
        kLineView.refresh(false);
    }
}
