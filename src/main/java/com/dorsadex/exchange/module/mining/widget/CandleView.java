/*
 * Custom bar chart that draws one rounded bar per mining block, sized by each block's USD value
 * relative to the largest, labels each with its time range and lets a tap select a bar. It
 * subscribes to mining pushes after inflation and unsubscribes when detached; each push goes
 * through CandleViewPushCallback to setBlocks, which rebuilds heights and redraws. Layout,
 * visibility changes and setDataList all recompute candleWidth so the bars and gaps fill the
 * width. The last bar is drawn filled in stockColor with an extra date label, the selected bar
 * with an outline, the rest plainly. Selections are reported to a SelectCandleListener.
 */
package com.dorsadex.exchange.module.mining.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.NumberParser;
import com.dorsadex.core.util.ScreenUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.Beu;
import com.dorsadex.exchange.module.bean.MiningBlock;
import com.dorsadex.exchange.module.bean.MiningPowerPush;
import com.dorsadex.exchange.module.currency.CurrencyValuation;
import com.dorsadex.exchange.push.ChannelManager;
import com.dorsadex.exchange.callback.Callback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CandleView extends View {

    // Height, taken from the view in onLayout.
    private int height;

    // The width of the candles.
    private int candleWidth;
    // The distance between candles.
    private int dividerWidth;
    // The starting X when drawing.
    private int startX;
    // The number of candles to draw.
    private int candleCount = 4;
    // The height of each candle, in percent of the view height.
    private float[] dataList = new float[candleCount];
    /**
     * Kept only to reach resources for the text colour in initPaints.
     */
    private final Context context;
    /**
     * Mirrors setClickable; when false onTouchEvent returns false and ignores taps.
     */
    private boolean touchEnabled = true;

    /**
     * Both plain and selected bars take the same colour resource; a selected bar differs only by
     * its outline.
     */
    private int selectedColor;
    private int normalColor;

    /**
     * Both resolved in initPaints; stockColor fills the last bar, selectedStrokeColor outlines the
     * selected one.
     */
    private int selectedStrokeColor;
    private int stockColor;

    /**
     * Outline thickness in px, also the inset of the selected bar's inner fill on every side.
     */
    private int strokeWidth;

    private Paint fillPaint;
    private Paint textPaint;

    /**
     * Formats block start and end times as hour:minute labels in the default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private List<MiningBlock> blocks = new ArrayList<>();

    public List<MiningBlock> getBlocks() {
        return blocks;
    }

    /**
     * USD value of each block, rebuilt on every setBlocks and used to find the largest.
     */
    private final List<BigDecimal> values = new ArrayList<>();
    /**
     * Four reusable slots that setBlocks fills and then passes to setDataList, so after the first
     * push dataList is this same array.
     */
    private final float[] heights = new float[4];

    public Date getCurrentDateService() {
        return currentDateService;
    }

    /**
     * Server time taken from the latest push and passed to onSelectDate.
     */
    Date currentDateService = new Date();

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Starts at 3, the last of the four default bars; onDraw checks for the last index first, so
     * that bar keeps its filled style even when selected.
     */
    int selectIndex = 3;
    SelectCandleListener selectListener;
    /**
     * Ensures onSelectDate fires only once, on the first non-empty setBlocks.
     */
    private boolean listenerNotified = false;
    /**
     * Held in a field so the same instance given to subscribeAtMining can be passed to
     * unsubscribeAtMining.
     */
    private final Callback<MiningPowerPush> pushCallback = new CandleViewPushCallback(this);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ChannelManager.unsubscribeAtMining(pushCallback);
        Log.e("FPushApi.unbindMining", "FPushApi.unbindMining(mPushMiningCallback)");
    }

    /**
     * Bar i spans startX to startX + candleWidth and rises from the bottom to height - height *
     * dataList[i] / 100; with height 200 and a value of 75 the top sits at 50.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // startX advances by candleWidth + dividerWidth per candle and is reset here so each
        // draw starts from the left edge.
        startX = 0;
        for (int i = 0; i < candleCount; i++) {
            // Clears any shader so the bar colour set in drawCandle is what gets painted.
            fillPaint.setShader(null);

            if (dataList.length > 0) {
                if (i == candleCount - 1) {
                    fillPaint.setStyle(Paint.Style.FILL);
                    drawCandle(startX, startX + candleWidth,
                            height, height - height * dataList[i] / 100, stockColor, canvas);
                    textPaint.setTextSize(ScreenUtils.dp(8.0F));
                    if (blocks != null && blocks.size() > 0) {
                        // Joins two fixed two-character slices of the last block's key with '/';
                        // the key must be at least 30 characters long or substring throws.
                        String dateTxt = blocks.get(i).getKey().substring(25, 27) + "/" + blocks.get(i).getKey().substring(28, 30);

                        // Drawn 23dp above the bar top, clearing the time-range label that sits
                        // 8dp above it.
                        canvas.drawText(dateTxt, startX + ScreenUtils.dp(1.0F), (height - height * dataList[i] / 100) - ScreenUtils.dp(23.0F), textPaint);
                    }
                } else if (i == selectIndex) {
                    // Outline first in selectedStrokeColor, then a fill inset by strokeWidth on
                    // each side, so the border shows around the fill.
                    fillPaint.setStyle(Paint.Style.STROKE);
                    fillPaint.setStrokeWidth(strokeWidth);
                    drawCandle(startX, startX + candleWidth,
                            height, height - height * dataList[i] / 100, selectedStrokeColor, canvas);

                    fillPaint.setStyle(Paint.Style.FILL);
                    drawCandle(startX + strokeWidth, startX + candleWidth - strokeWidth,
                            height - strokeWidth, (height - height * dataList[i] / 100) + strokeWidth, selectedColor, canvas);

                } else {
                    fillPaint.setStyle(Paint.Style.FILL);
                    drawCandle(startX, startX + candleWidth,
                            height, height - height * dataList[i] / 100, normalColor, canvas);
                }

                textPaint.setTextSize(ScreenUtils.dp(9.0F));
                if (blocks != null && blocks.size() > 0) {
                    // Every bar gets its start and end time as "HH:mm - HH:mm"; blocks must have
                    // at least as many entries as there are bars.
                    String text = timeFormat.format(blocks.get(i).getStart_date()) + " - " + timeFormat.format(blocks.get(i).getEnd_date());
                    canvas.drawText(text, startX,
                            (height - height * dataList[i] / 100) - ScreenUtils.dp(8.0F), textPaint);
                }

                // Advances inside the length check, so bars stay spaced by one candle width plus
                // one divider.
                startX += candleWidth + dividerWidth;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from layout XML, so that is the path
        // that subscribes to pushes.
        ChannelManager.subscribeAtMining(pushCallback);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = getHeight();
        // Solves n bars plus n - 1 gaps filling the width: with width 1000, divider 45 and 4 bars,
        // (1045) / 4 - 45 = 216, and 4*216 + 3*45 = 999 after integer division.
        candleWidth = (getWidth() + dividerWidth) / candleCount - dividerWidth;
        startX = 0;
    }

    /**
     * Only wrap_content sizes are overridden: a wrap_content height becomes 200 px, a wrap_content
     * width keeps super's measured width; exact sizes on both sides keep super's result.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthModeSpec = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpec = MeasureSpec.getSize(widthMeasureSpec);

        int heightModeSpec = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpec = MeasureSpec.getSize(heightMeasureSpec);

        int height = 0;
        int width = getMeasuredWidth();

        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = 200;
            setMeasuredDimension(width, height);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = heightSpec;
            setMeasuredDimension(width, height);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = 200;
            setMeasuredDimension(widthSpec, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }

        int x = (int) event.getX();

        // Only the down event selects; moves and ups are consumed without effect.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            performClick();

            for (int i = 0; i < candleCount; i++) {

                // Uses the same geometry as onDraw; a tap in a gap between bars selects nothing,
                // and edges count as inside.
                int left = i * (candleWidth + dividerWidth);
                if (x >= left && x <= left + candleWidth) {
                    selectCandle(i);
                }
            }

            // Redraws so the outline moves to the newly selected bar.
            startX = 0;
            invalidate();
        }

        // return true, all following events will not be send to parents of current view
        return true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // Recomputes from the current width in case it changed while the window was hidden.
            candleWidth = (getWidth() + dividerWidth) / candleCount - dividerWidth;

            startX = 0;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public CandleView(Context context) {
        this(context, null);
    }

    public CandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must run before any dp conversion below and in initPaints.
        ScreenUtils.init(getContext());

        // Default gap of 15dp, converted to px; setDividerWidth can replace it.
        dividerWidth = ScreenUtils.dp(15.0F);

        normalColor = getResources().getColor(R.color.S_0028AD6F);
        selectedColor = getResources().getColor(R.color.S_0028AD6F);

        initPaints();

    }

    /**
     * Ignores null or empty lists and keeps the current bars. Each block's value is scaled to the
     * largest and capped at 75 percent, leaving the top quarter for labels: values 50, 100, 25, 0
     * give heights 37.5, 75, 18.75, 0.
     */
    public void setBlocks(List<MiningBlock> blocks) {
        if (CommonUtils.isEmpty(blocks)) {
            return;
        }
        this.values.clear();
        this.blocks = blocks;
        BigDecimal maxValue = BigDecimal.ZERO;

        for (int i = 0; i < this.blocks.size(); i++) {
            BigDecimal value = calculateValue(this.blocks.get(i).getBeu());
            values.add(value);
            if (value.compareTo(maxValue) > 0) {
                maxValue = value;
            }
        }
        for (int i = 0; i < this.blocks.size(); i++) {
            float mHeight = values.get(i).floatValue() * 100 / maxValue.floatValue() * 3 / 4;
            // When every value is zero the division is 0/0 and yields NaN; such bars are drawn
            // with no height.
            if (Float.isNaN(mHeight)) {
                heights[i] = 0;
            } else {
                heights[i] = mHeight;
            }
        }
        setDataList(heights);

        if (!listenerNotified) {
            listenerNotified = true;
            // Reports the fourth block with the current server date; currentDateService must be
            // set before this first call to carry the right date.
            selectListener.onSelectDate(this.blocks.get(3), currentDateService);
        }


    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Also gates taps, since onTouchEvent checks touchEnabled.
        touchEnabled = clickable;
    }

    public void setCurrentDateService(Date currentDateService) {
        this.currentDateService = currentDateService;
    }

    /**
     * The array is kept by reference and candleCount follows its length; an empty array makes the
     * width division below throw ArithmeticException, so callers must pass at least one value.
     */
    public void setDataList(float[] dataList) {
        this.dataList = dataList;
        this.candleCount = dataList.length;

        candleWidth = (getWidth() + dividerWidth) / candleCount - dividerWidth;
        startX = 0;

        invalidate();
    }

    /**
     * Takes dp and stores px; candleWidth uses the new gap only at the next layout, visibility
     * change or setDataList.
     */
    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = ScreenUtils.dp(dividerWidth);
    }

    private void initPaints() {
        // Both the stroke and stock colours resolve to the same resource.
        this.selectedStrokeColor = getResources().getColor(R.color.S_1477ee);
        this.stockColor = getResources().getColor(R.color.S_1477ee);
        this.strokeWidth = ScreenUtils.dp(1.0F);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.S_666666));
        textPaint.setTextSize(ScreenUtils.dp(9.0F));
    }

    /**
     * Reuses the single rect field, so drawing creates no new object per bar; corners are rounded
     * by 3dp.
     */
    private void drawCandle(float left, float right, float bottom, float top, int color, Canvas canvas) {
        fillPaint.setColor(color);

        rect.left = left;
        rect.right = right;
        rect.bottom = bottom;
        rect.top = top;
        canvas.drawRoundRect(rect, ScreenUtils.dp(3.0F), ScreenUtils.dp(3.0F), fillPaint);
    }

    private final RectF rect = new RectF();

    /**
     * Stores the index and, when a listener and blocks exist, reports the block with the view
     * width, bar width and gap so the listener can position itself.
     */
    public void selectCandle(int i) {
        this.selectIndex = i;
        if (this.selectListener != null && blocks != null && blocks.size() > 0) {
            // The last bar reports stockColor and others selectedColor, matching how onDraw fills
            // them.
            if (i + 1 == candleCount) {
                this.selectListener.onSelect(blocks.get(i), i, getWidth(), candleWidth, dividerWidth, stockColor);
            } else {
                this.selectListener.onSelect(blocks.get(i), i, getWidth(), candleWidth, dividerWidth, selectedColor);
            }

        }
    }

    public void setSelectCandleListener(SelectCandleListener selectCandleListener) {
        this.selectListener = selectCandleListener;
    }

    /**
     * The six-argument onSelect is called on taps, the two-argument one by pushes, and
     * onSelectDate once on the first data.
     */
    public interface SelectCandleListener {
        void onSelect(MiningBlock data, int position);

        void onSelect(MiningBlock data, int position, int width, int candleWidth, int dividerWidth, int color);

        void onSelectDate(MiningBlock data, Date currentDateService);
    }

    /**
     * Converts the block's BTC and ETH amounts to USD at the current prices and adds USDT as is:
     * 0.5 BTC at 20000 plus 2 ETH at 1000 plus 300 USDT gives 12300.
     */
    private BigDecimal calculateValue(Beu amounts) {
        // 数值顺序统一  btc eth usdt
        BigDecimal btcToUsd = CurrencyValuation.getUsdPrice("btc").multiply(NumberParser.parseDecimal(amounts.getBtc()));
        BigDecimal ethToUsd = CurrencyValuation.getUsdPrice("eth").multiply(NumberParser.parseDecimal(amounts.getEth()));

        BigDecimal usdt = NumberParser.parseDecimal(amounts.getUsdt());
        return btcToUsd.add(ethToUsd).add(usdt);
    }

}
